package labs.onyx.gasbookingapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the TextView under a view whose text is exactly the given text, or null. */
final class Views {

    private Views() {
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
