// Stand-in for Material's BaseTransientBottomBar: type only, for compiling.
package bottombar;

public class TransientBar {
    public void dispatchDismiss(int event) {
    }
}
