/*
 * Describes a content item by its content and link URIs and its description, with a permission
 * request and the raw platform object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoCompatImpl {

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    ClipDescription getDescription();

    /**
     * This returns the underlying platform object, and callers cast it themselves.
     */
    Object unwrap();
}
