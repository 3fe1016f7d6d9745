/*
 * Click listener that switches the view's margins between the stored left, top, right and bottom
 * values and zero, animating the change through TaggedWrapper.animateMargins.
 */
package ads.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import version.info.TaggedWrapper;

/**
 * Toggles the margins of the view each time it is clicked.
 */
public final class MarginToggleListener implements View.OnClickListener {
  public final int left;
  public final int top;
  public final int right;
  public final int bottom;
  public final View view;
  public final TaggedWrapper helper;

  public MarginToggleListener(ImageView view, TaggedWrapper helper, int left, int top, int right,
      int bottom) {
    this.view = view;
    this.helper = helper;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public void onClick(View v) {
    // The view's layout params must be MarginLayoutParams, otherwise this cast throws.
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.view.getLayoutParams();
    TaggedWrapper helper = this.helper;
    // The left margin alone decides the direction: zero expands to the stored margins, and any
    // other value collapses to zero. If the stored left is 0, every click collapses.
    if (lp.leftMargin == 0) {
      helper.getClass();
      TaggedWrapper.animateMargins(view, left, top, right, bottom, null);
    } else {
      helper.getClass();
      TaggedWrapper.animateMargins(view, 0, 0, 0, 0, null);
    }
  }
}
