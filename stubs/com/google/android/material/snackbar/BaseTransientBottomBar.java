// Stand-in for Material's BaseTransientBottomBar: type only, for compiling.
package com.google.android.material.snackbar;

public class BaseTransientBottomBar {
    public void dispatchDismiss(int event) {
    }
}
