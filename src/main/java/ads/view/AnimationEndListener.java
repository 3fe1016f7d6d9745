/*
 * Clears the shared BannerAnimator.animating flag when an animation ends. Start and repeat events
 * are ignored, so this listener only resets the flag and never sets it.
 */
package ads.view;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
        BannerAnimator.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
