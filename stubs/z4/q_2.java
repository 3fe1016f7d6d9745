// Stand-in for Google Mobile Ads' client settings holder: every flag reads false.
package z4;

import com.google.android.gms.internal.ads.xg;

public class q_2 {
    public static final q_2 d = new q_2();

    public final Flags c = new Flags();

    public static class Flags {
        public Object a(xg key) {
            return Boolean.FALSE;
        }
    }
}
