// Stand-in for Google Mobile Ads' FullScreenContentCallback: overridable no-op events.
package d0;

public class b_2 {
    /** Clicked. */
    public void j() {
    }

    /** Dismissed. */
    public void k() {
    }

    /** Failed to show. */
    public void l() {
    }

    /** Showed. */
    public void m() {
    }

    /** Impression. */
    public void n() {
    }
}
