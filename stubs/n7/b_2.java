// Stand-in for UMP's ConsentRequestParameters: a = under-age tag, b = admob app id, c = debug settings.
package n7;

public class b_2 {
    public boolean a;
    public String b;
    public Object c;
}
