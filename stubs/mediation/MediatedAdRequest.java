// Stand-in for AppBrain's mediated ad request: tracks its state only, for compiling.
package mediation;

import java.util.EnumSet;

import ads.interstitial.AdStateListener;

public class MediatedAdRequest implements AdStateListener {
    public Callback callback;
    public AdState state = AdState.LOADING;
    public boolean closed;

    public MediatedAdRequest(Callback callback) {
        this.callback = callback;
    }

    public void onLoaded() {
        state = AdState.LOADED;
    }

    public void onFailed(ShowError error) {
        state = AdState.FAILED;
    }

    public void onShown() {
        state = AdState.OPENED;
    }

    public void onClicked() {
    }

    // Moves to the named state only from one of the allowed states.
    public boolean tryChangeState(String newState, EnumSet<AdState> allowed) {
        if (!allowed.contains(state)) {
            return false;
        }
        state = AdState.valueOf(newState.toUpperCase());
        return true;
    }

    public void markClosed() {
        closed = true;
    }

    public interface Callback {
        void onAdClosed();
    }
}
