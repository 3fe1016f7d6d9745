// Stand-in for Google Mobile Ads' AdRequest (current API, obfuscated s4.f_2): the placeholder ads ignore its contents.
package ads;

public class AdLoadRequest {
    public AdLoadRequest(RequestOptions options) {
    }
}
