// Stand-in for Google Mobile Ads' AdRequest.Builder (obfuscated s4.e_2); the int is the merged-class id callers pass (5).
package ads;

public class RequestOptions {
    public RequestOptions(int kind) {
    }
}
