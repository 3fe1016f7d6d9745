/*
 * Wraps a Context in the theme overlay named by materialThemeOverlay, then applies any
 * android:theme or app theme from the same attributes on top of it.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import labs.onyx.gasbookingapp.R;

import themes.ThemeContextWrapper;

public abstract class ThemeOverlayUtils {
   public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
   public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

   // Wraps the context in the overlay theme unless it already carries that overlay.
   public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // The default style attribute and resource let the overlay come from a style as well as from
      // attrs; a resId of 0 means none was found, and the context is then returned as is.
      TypedArray array = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
      int resId = array.getResourceId(0, 0);
      array.recycle();
      boolean alreadyWrapped = false;
      if (context instanceof ThemeContextWrapper && ((ThemeContextWrapper)context).themeResId == resId) {
         alreadyWrapped = true;
      }

      if (resId != 0 && !alreadyWrapped) {
         ThemeContextWrapper wrapper = new ThemeContextWrapper(context, resId);
         // Looked up without the default style attribute or resource; index 0 is android:theme and
         // index 1 the app theme attribute.
         array = context.obtainStyledAttributes(attrs, themeAttrs);
         int androidThemeId = array.getResourceId(0, 0);
         resId = array.getResourceId(1, 0);
         array.recycle();
         // The android:theme attribute wins over the app theme attribute.
         if (androidThemeId != 0) {
            resId = androidThemeId;
         }

         if (resId != 0) {
            wrapper.getTheme().applyStyle(resId, true);
         }

         return wrapper;
      } else {
         return context;
      }
   }
}
