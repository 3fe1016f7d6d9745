// Stand-in for Google Mobile Ads' LoadAdError: b is the error code (3 = no fill).
package s4;

public class l_2 {
    public int b;
}
