/*
 * Immutable bundle of two display strings and a click listener, layered on the position and style
 * that AdBaseConfig holds.
 */
package ads.view;

import android.view.View;

public final class AdDialogConfig extends AdBaseConfig {
    public final String firstText;
    public final String secondText;
    public final View.OnClickListener listener;

    public AdDialogConfig(String firstText, String secondText, AdStyle adStyle, int x, int y, ClickHandler clickHandler) {
        super(x, y, adStyle);
        this.firstText = firstText;
        this.secondText = secondText;
        // The ClickHandler is kept only as a plain View.OnClickListener.
        this.listener = clickHandler;
    }
}
