/*
 * Callbacks a view reports through: load, ready, error, close, and progress as done out of total.
 */
package ads.view;

public interface ViewCallbacks {
	void onLoad();

	void onReady();

	void onError();

	void onClose();

	void onProgress(int done, int total);
}
