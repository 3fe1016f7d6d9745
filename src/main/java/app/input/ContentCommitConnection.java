/*
 * Wraps an input connection so committed rich content, such as images from a keyboard, is offered
 * first to a compat listener; only if the listener declines does the call go on to the wrapped
 * connection.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;

import version.info.TaggedWrapper;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final InputConnectionCompat.OnCommitContentListener handler;

    public ContentCommitConnection(InputConnection conn, InputConnectionCompat.OnCommitContentListener h) {
        // Passing false makes the wrapper not mutable, so its target connection cannot be replaced
        // later.
        super(conn, false);

        this.handler = h;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        TaggedWrapper wrapper = null;

        // On API 25 and up a non-null info is wrapped for the listener; otherwise the listener
        // receives null.
        if ( (info != null) && (Build.VERSION.SDK_INT >= 25)) {
            wrapper = new TaggedWrapper(8, new InputContentInfoWrapper(info));
        }

        if (this.handler.onCommitContent(wrapper, flags, opts)) {
            return true;
        } else {
            return super.commitContent(info, flags, opts);
        }
    }
}
