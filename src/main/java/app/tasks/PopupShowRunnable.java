/*
 * Runs one of two deferred actions on the l0_2 host. Kind 0 acts on the bits collected in t0 and
 * then clears them; any other kind shows the popup Q and makes its view P visible, fading it in
 * when allowed.
 */
package app.tasks;

import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class PopupShowRunnable implements Runnable {

    public final int kind;
    public final l0_2 host;

    public PopupShowRunnable(l0_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        l0_2 delegate = this.host;
        switch (this.kind) {
            case 0:
                // Bit 1 leads to v(0) and bit 4096 leads to v(108); both are checked, so a t0 of
                // 4097 calls both before s0 and t0 are reset.
                if ((delegate.t0 & 1) != 0) {
                    delegate.v(0);
                }
                if ((delegate.t0 & 4096) != 0) {
                    delegate.v(108);
                }
                delegate.s0 = false;
                delegate.t0 = 0;
                break;
            default:
                // Gravity 55 is TOP combined with CENTER_HORIZONTAL, so the popup is placed at the
                // top center of P's window.
                delegate.Q.showAtLocation(delegate.P, 55, 0, 0);
                m0.c1_2 animator = delegate.S;
                if (animator != null) {
                    animator.b();
                }
                boolean animate = false;
                // The fade runs only when T is set and U is non-null and passes m0.f0_2.c;
                // otherwise P is shown at full alpha at once.
                if (delegate.T) {
                    ViewGroup viewGroup = delegate.U;
                    if (viewGroup != null) {
                        WeakHashMap weakHashMap = m0.t0_2.a;
                        if (m0.f0_2.c(viewGroup)) {
                            animate = true;
                        }
                    }
                }
                if (!animate) {
                    delegate.P.setAlpha(1.0f);
                    delegate.P.setVisibility(0);
                } else {
                    delegate.P.setAlpha(0.0f);
                    m0.c1_2 fadeIn = m0.t0_2.a(delegate.P);
                    fadeIn.a(1.0f);
                    // The new animation is kept in S, so a later show calls b on it before
                    // starting another.
                    delegate.S = fadeIn;
                    fadeIn.d(new y_2(0, this));
                }
                break;
        }
    }
}
