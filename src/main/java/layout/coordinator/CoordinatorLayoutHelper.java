/*
 * Saves a CoordinatorLayout's styled attribute data through the View API, with the app's
 * coordinatorLayoutStyle attribute as default style and no default style resource.
 */
package layout.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import labs.onyx.gasbookingapp.R;

public abstract class CoordinatorLayoutHelper {
    public static void saveAttributes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        layout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }
}
