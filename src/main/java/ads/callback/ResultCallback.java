package ads.callback;

import callbacks.BaseCallback;

public abstract class ResultCallback extends BaseCallback {

	public ResultCallback() {
		super(7);
	}
	
	public ResultCallback(int type) {
        super(type);
    }
	
	/**
	 * Subclasses must implement this. AdMobLoadCallback throws instead.
	 */
	public abstract boolean accept(ResultCallback result);

}
