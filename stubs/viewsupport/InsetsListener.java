// Stand-in for androidx's OnApplyWindowInsetsListener: type only, for compiling.
package viewsupport;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
