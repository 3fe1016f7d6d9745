/*
 * Adapts the platform InputContentInfo to the compat interface, with each getter and
 * requestPermission delegating straight to the held instance and unwrap returning it.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoCompatImpl {


    public final InputContentInfo info;

    public InputContentInfoWrapper(final Object obj) {
        // The cast throws ClassCastException if obj is not an InputContentInfo, so callers must
        // pass the platform object.
        this.info = (InputContentInfo) obj;


    }

    public InputContentInfoWrapper(final Uri uri, final ClipDescription desc, final Uri tempUri) {
        // The third argument becomes the link URI that getLinkUri later returns.
        this.info = new InputContentInfo(uri, desc, tempUri);


    }

    @Override
    public final Uri getContentUri() {

        return this.info.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {

        return this.info.getDescription();
    }

    @Override
    public final Uri getLinkUri() {

        return this.info.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();

    }

    @Override
    public final Object unwrap() {

        return this.info;
    }


}
