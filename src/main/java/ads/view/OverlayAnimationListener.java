/*
 * An animation listener that acts only when an animation ends: it sets the label's text view to
 * the label's tag, then removes that text view from the holder's layout.
 */
package ads.view;

import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class OverlayAnimationListener implements Animation.AnimationListener {
    public final androidx.activity.i_2 owner;

    public OverlayAnimationListener(androidx.activity.i_2 owner) {
        this.owner = owner;
    }

    /**
     * The text is set before the view is removed, so the detached view keeps the tag value. Every
     * access goes through casts of the owner's field, which throw if that field is not an
     * AnimatedLabel.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        ((TextView) ((AnimatedLabel) owner.v).holder.textView).setText(((AnimatedLabel) owner.v).tag);
        ((RelativeLayout) ((AnimatedLabel) owner.v).holder.layout).removeView((TextView) ((AnimatedLabel) owner.v).holder.textView);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
