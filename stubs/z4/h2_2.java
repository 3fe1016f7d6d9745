// Stand-in for Google Mobile Ads' initialization callback binder (wraps the settings manager).
package z4;

public class h2_2 {
    private final i2_2 manager;

    public h2_2(i2_2 manager) {
        this.manager = manager;
    }
}
