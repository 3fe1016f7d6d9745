// Stand-in for Google Mobile Ads' RequestConfiguration: a = child-directed tag, b = under-age tag, -1 = unset.
package s4;

public class r_2 {
    public int a = -1;
    public int b = -1;
}
