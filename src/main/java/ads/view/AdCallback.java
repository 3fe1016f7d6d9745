/*
 * Callbacks for an ad being created, failing creation, or dismissed.
 */
package ads.view;

public interface AdCallback {
    void onCreated();

    void onCreationFailed();

    void onDismissed();
}
