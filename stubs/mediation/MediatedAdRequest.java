// Stand-in for AppBrain's mediated ad request: no-op events, for compiling.
package mediation;

import java.util.EnumSet;

import ads.interstitial.AdStateListener;

public class MediatedAdRequest implements AdStateListener {
    public Callback callback;

    public void onLoaded() {
    }

    public void onFailed(ShowError error) {
    }

    public void onShown() {
    }

    public void onClicked() {
    }

    public boolean tryChangeState(String newState, EnumSet<AdState> allowed) {
        return false;
    }

    public void markClosed() {
    }

    public interface Callback {
        void onAdClosed();
    }
}
