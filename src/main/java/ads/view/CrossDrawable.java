/*
 * Oval drawable that paints an X over itself with a separate paint, each arm inset 30% from the
 * shape's bounds.
 */
package ads.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

public final class CrossDrawable extends ShapeDrawable {
    public final Paint crossPaint;

    public CrossDrawable(OvalShape ovalShape, Paint paint) {
        super(ovalShape);
        this.crossPaint = paint;
    }

    @Override
    public final void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        // Insets truncate to int: a 100x50 shape gives left 30, right 70, top 15, bottom 35, and
        // the two diagonals join opposite corners of that box.
        int left = (int) (shape.getWidth() * 0.3f);
        int right = (int) shape.getWidth() - left;
        int top = (int) (shape.getHeight() * 0.3f);
        int bottom = (int) shape.getHeight() - top;
        Paint linePaint = this.crossPaint;
        canvas.drawLine(left, top, right, bottom, linePaint);
        canvas.drawLine(left, bottom, right, top, linePaint);
    }
}
