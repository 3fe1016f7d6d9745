/*
 * Ad lifecycle states; updateState forwards one together with an ad id.
 */
package ads.view;

public enum AdState {
    CREATED,
    CREATION_FAILED,
    DISMISSED,
    AD_CLICKED;

    AdState() {
    }
}
