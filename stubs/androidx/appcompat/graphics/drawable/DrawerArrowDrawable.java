// Stand-in for appcompat's DrawerArrowDrawable: three plain bars whose outer bars shorten into an arrow-like shape as the drawer opens.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        // Size and colour are fixed here at 24dp and white, whereas androidx reads both from the
        // theme's drawerArrowStyle.
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
    }

    /** 0 = closed (three equal bars), 1 = open (the outer bars half as long). */
    public void setProgress(float progress) {
        float clamped = Math.max(0f, Math.min(1f, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        float left = bounds.left + width * 0.125f;
        float right = bounds.right - width * 0.125f;
        float barHeight = Math.max(1f, height / 12f);
        float outerRight = right - (right - left) * 0.5f * progress;
        float centerY = bounds.top + height / 2f;
        float gap = height * 0.25f;
        canvas.drawRect(left, centerY - gap - barHeight / 2f, outerRight, centerY - gap + barHeight / 2f, paint);
        canvas.drawRect(left, centerY - barHeight / 2f, right, centerY + barHeight / 2f, paint);
        canvas.drawRect(left, centerY + gap - barHeight / 2f, outerRight, centerY + gap + barHeight / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
