// Stand-in for Google Mobile Ads' request-configuration parcel.
package z4;

import s4.r_2;

public class v2_2 {
    private final r_2 configuration;

    public v2_2(r_2 configuration) {
        this.configuration = configuration;
    }
}
