/*
 * Abstract ad-load callback that forwards an integer type to AdLoadCallback and requires
 * subclasses to implement accept.
 */
package ads.callback;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class ResultCallback extends AdLoadCallback {

	public ResultCallback() {
		super(7);
	}
	
	public ResultCallback(int type) {
        super(type);
    }
	
	public abstract boolean accept(ResultCallback result);

}
