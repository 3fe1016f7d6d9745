/*
 * Animation listener that, when the animation ends, puts the text into the holder's TextView and
 * posts a follow-up runnable on that view. Start and repeat events are ignored.
 */
package ads.view;

import android.view.animation.Animation;
import android.widget.TextView;

import app.tasks.ViewHolder;

/**
 * Sets the text when the animation ends and schedules a follow-up after a delay.
 */
public final class DelayedTextListener implements Animation.AnimationListener {
  /**
   * The delay is 10,000 ms, counted from the end of the animation.
   */
  private static final int initialDelayMillis = 10000;
  public final ViewHolder holder;
  public final String text;
  public final String tag;

  public DelayedTextListener(ViewHolder holder, String text, String tag) {
    this.holder = holder;
    this.text = text;
    this.tag = tag;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    ((TextView) holder.view).setText(text);
    ((TextView) holder.view).postDelayed(
        new androidx.activity.i_2(13, this),
        initialDelayMillis);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
