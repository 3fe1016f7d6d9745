/*
 * Builds an ad's layout from a context and a dialog config.
 */
package ads.view;

import android.content.Context;
import android.widget.RelativeLayout;

public interface AdViewCreator {
    RelativeLayout createView(Context context, AdDialogConfig config);
}
