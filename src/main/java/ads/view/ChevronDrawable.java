/*
 * Draws a stroked V-shaped path and a copy of it shifted downward. The constructor builds the main
 * path once from the style's color and the given geometry. onBoundsChange recomputes the shifted
 * copy, and draw strokes both paths with the same paint, so the copy stays empty until bounds are
 * first set.
 */
package ads.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable which draws a chevron and a vertically offset copy of it.
 */
public final class ChevronDrawable extends Drawable {
  public final Path path = new Path();
  public final Paint paint;
  public final Path offsetPath = new Path();
  public final int offset;

  public ChevronDrawable(ChevronStyle style, int strokeWidthPx, int height, int upShift,
      int downShift, int width, int offset) {
    this.offset = offset;
    int color = style.color;
    paint = new Paint();
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidthPx);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    // The arms start and end one stroke width past the left and right edges and height units above
    // the top. With stroke 4, height 10 and width 20, the path runs from (-4,-10) to
    // (upShift,downShift) to (24,-10).
    path.moveTo(-strokeWidthPx, -height);
    path.lineTo(upShift, downShift);
    path.lineTo(width + strokeWidthPx, -height);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(path, paint);
    canvas.drawPath(offsetPath, paint);
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  public int getOpacity() {
    return 0;
  }

  @Override
  public void onBoundsChange(final Rect bounds) {
    super.onBoundsChange(bounds);
    // The copy is moved down by the bounds height plus offset; a height of 30 and an offset of 5
    // give a 35 px shift. The result goes into offsetPath and leaves path unchanged.
    path.offset(0, bounds.height() + offset, offsetPath);
  }
}
