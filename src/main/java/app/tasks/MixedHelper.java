/*
 * Gathers many small, unrelated callbacks behind one class: the mode number and the runtime type
 * of target decide which interface methods are meaningful for an instance. The constructors fix
 * both, for example mode 16 with a StringBuilder for query parameters, mode 21 with a marked
 * stream and mode 7 with an SDK-dependent helper. Most methods cast target to the type their mode
 * needs, so calling one that does not match how the instance was built fails with a
 * ClassCastException. The default branch of b_3 reads two device-derived ids from preferences, and
 * stores them the first time it finds none.
 */
package app.tasks;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import k.o2_2;
import k.y3_2;

import ads.view.h3_2;
import ads.view.k1_2;
import ads.view.n1_2;
import ads.view.o1_2;
import ads.view.s1_2;

public class MixedHelper implements o2_2, j.m_2, e0.o_2, p1.d_2, u2.t_2, h3.g_2, b4.a_2, n3.t_2, n3.a_2, g3.c_2, n3.e0_2, u3.j_2 {

    /**
     * Holds the mode's collaborator; its runtime type is chosen once by the constructor, and
     * methods cast it to the type their mode expects.
     */
    public final Object target;
    public final int mode;

    public MixedHelper() {
        this.mode = 26;
        this.target = new l3.g_2(this);
    }

    /**
     * Accepts only strings that start with data:image and whose part before the first comma ends
     * in ;base64, then decodes the rest with default Base64 flags. For data:image/png;base64,QUJD
     * the header passes and the stream holds three decoded bytes; data:image/png,QUJD fails with
     * the base64 message, and text/plain input fails the first check.
     */
    public static ByteArrayInputStream parseImageDataUrl(String str) {
        if (str.startsWith("data:image")) {
            // 44 is the character code of the comma that separates the header from the data.
            int commaIndex = str.indexOf(44);
            if (commaIndex == -1) {
                throw new IllegalArgumentException("Missing comma in data URL.");
            }
            if (str.substring(0, commaIndex).endsWith(";base64")) {
                return new ByteArrayInputStream(Base64.decode(str.substring(commaIndex + 1), 0));
            }
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        throw new IllegalArgumentException("Not a valid image data URL.");
    }

    public final void applyCenteredView(View view) {
        FrameLayout.LayoutParams layoutParams;
        Object holder = this.target;
        // A null view clears the holder through h and calls b(false) on d, instead of adding a
        // view.
        if (view == null) {
            ((s1_2) holder).h();
            ((s2.k_2) ((s1_2) holder).d).b(false);
            return;
        }
        ViewGroup.LayoutParams currentParams = view.getLayoutParams();
        // A view without params gets width -1 and height -2, that is MATCH_PARENT by WRAP_CONTENT;
        // existing params are copied, so their size is kept.
        if (currentParams == null) {
            layoutParams = new FrameLayout.LayoutParams(-1, -2);
        } else {
            layoutParams = new FrameLayout.LayoutParams(currentParams);
        }
        // Gravity 17 is CENTER, so the view is centered in the frame whatever its own size.
        layoutParams.gravity = 17;
        ((n2.f_2) ((s1_2) holder).c).y(view, layoutParams);
        ((s2.k_2) ((s1_2) holder).d).b(true);
    }

    @Override
    public final Object b_3() {
        switch (this.mode) {
            case 15:
                r2.c_2 owner = ((r2.n_2) this.target).a;
                k1_2 interstitialPlacement = new k1_2(owner);
                r2.o_2 adListenerInterstitialListener = ((r2.n_2) this.target).a.a;
                h3_2 adConfig = o1_2.a;
                z2.z_2 config = h3_2.m(0, "intldint", "intldsam");
                Object sharedInstance = n1_2.o;

                ((r2.n_2) this.target).getClass();
                // The keep flag c from the target is passed to the new n1_2 along with the
                // placement, the config and the listener.
                boolean alwaysKeepAd = ((r2.n_2) this.target).c;

                return new n1_2(interstitialPlacement, config, adListenerInterstitialListener, alwaysKeepAd);

            case 18:
                // Without an Android ID the fixed text testtest is hashed instead, so this branch
                // returns a hex string in either case.
                String string = Settings.Secure.getString(e6.b0_2.a().getContentResolver(), "android_id");
                if (string == null) {
                    string = "testtest";
                }
                return Long.toHexString(w5.a_2.c(string));
            default:
                // Stored ids; a failed read counts as 0
                u2.s0_2 prefs = u2.i0_2.b(u2.j0_2.g.a);
                int scmid = 0;
                try {
                    // The stored long is narrowed to int; if the read throws, scmid stays 0.
                    scmid = (int) prefs.b("scmid", 0L);
                } catch (Exception ignored) {}

                u2.s0_2 newPrefs = u2.i0_2.b(u2.j0_2.g.a);
                long newScmid;
                try {
                    newScmid = newPrefs.b("newscmid", 0L);
                } catch (Exception e) {
                    newScmid = 0L;
                }

                // No ids stored yet: derive both from the Android ID and store them
                if (scmid == 0 && newScmid == 0L) {

                    String androidId = Settings.Secure.getString(e6.b0_2.a().getContentResolver(), "android_id");

                    // A missing Android ID or one of these two known shared values counts as empty
                    if (androidId == null
                            || androidId.equals("9774d56d682e549c")
                            || androidId.equals("67ef2b122f51423f")) {
                        androidId = "";
                    }

                    // Without a usable Android ID, 16 random values from 97 to 112 are used instead
                    if (androidId.length() == 0) {
                        Random random = new Random();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < 16; i++) {
                            // Each value is appended as decimal text, not as a character, so 97
                            // adds "97" and 105 adds "105"; the result is 32 to 48 digits long.
                            sb.append(random.nextInt(16) + 97);
                        }
                        androidId = sb.toString();
                    }

                    // scmid is the String hashCode of the chosen text and newScmid is its w5.a_2.c
                    // value, so the same Android ID always yields the same pair.
                    scmid = androidId.hashCode();
                    newScmid = w5.a_2.c(androidId);

                    u2.s0_2 writablePrefs = u2.i0_2.b(u2.j0_2.g.a);
                    writablePrefs.getClass();
                    u2.r0_2 editor = new u2.r0_2(writablePrefs);

                    editor.putInt("scmid", scmid);
                    editor.putLong("newscmid", newScmid);

                    // Both values are put on one editor before it is passed to u2.j0_2.a, so they
                    // are handed over together.
                    u2.j0_2.a(editor);
                }

                // scmid as 4 big-endian bytes
                byte[] scmidBytes = new byte[4];
                for (int i = 0; i < 4; i++) {
                    // Shifting by 24, 16, 8 and then 0 puts the high byte first: 0x01020304
                    // becomes the bytes 1, 2, 3, 4.
                    scmidBytes[i] = (byte) ((scmid >> ((3 - i) * 8)) & 255);
                }
                // Flags 11: URL-safe, no padding, no line wraps
                String encodedScmid = Base64.encodeToString(scmidBytes, 11);

                // newScmid as 8 little-endian bytes
                byte[] newScmidBytes = new byte[8];
                for (int i = 0; i < 8; i++) {
                    // Shifting by 0 up to 56 puts the low byte first: 0x0102030405060708 becomes
                    // 8, 7, 6, 5, 4, 3, 2, 1.
                    newScmidBytes[i] = (byte) ((newScmid >> (i * 8)) & 255);
                }

                // Eight bytes encode to eleven characters without padding.
                String encodedNewScmid = Base64.encodeToString(newScmidBytes, 11);
                return new u2.m0_2(scmid, encodedScmid, encodedNewScmid);
        }
    }

    public MixedHelper(int mode) {
        this.mode = mode;
        // Mode 7 gets an n0 helper chosen by SDK level, mode 16 gets a StringBuilder for
        // appendParam and toString, and every other mode gets an empty ArrayDeque.
        if (mode != 7) {
            if (mode != 16) {
                this.target = new ArrayDeque();
                return;
            } else {
                this.target = new StringBuilder();
                return;
            }
        }
        // API 26 and later take n0.l_2 and older versions take n0.k_2; both receive this instance.
        this.target = Build.VERSION.SDK_INT >= 26 ? new n0.l_2(this) : new n0.k_2(this);
    }

    @Override
    public final void c(j.o_2 menu, MenuItem item) {
        ((j.i_2) this.target).A.removeCallbacksAndMessages(menu);
    }

    public final void appendParam(String name, String value) {
        ((StringBuilder) this.target).append("&").append(name).append("=").append(value);
    }

    public n0.i_2 findItem(int id) {
        return null;
    }

    public MixedHelper(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object f() {
        d0.d_2 decoderMedia = (d0.d_2) this.target;
        return new j3.m_2((o5.k_2) decoderMedia.w, (l0.d_2) decoderMedia.x);
    }

    @Override
    public final void g() {
        ((q3.q_2) this.target).b();
    }

    public MixedHelper(TextView textView) {
        this.mode = 10;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new b1.i_2(textView);
    }

    @Override
    public final void k(j.o_2 menu, j.q_2 item) {
        j.i_2 popup = (j.i_2) this.target;
        Handler handler = popup.A;
        // A null token removes every pending callback and message on the handler, not just those
        // for this menu.
        handler.removeCallbacksAndMessages(null);
        int size = popup.C.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            // Matches by identity against each entry's b; a menu that is not in the list leaves
            // index at -1, and nothing is posted.
            if (menu == ((j.h_2) popup.C.get(i)).b) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // Posts the hover task for the following menu 200 ms from now, tagged with this menu
        int nextIndex = index + 1;
        // The last menu in the list has no entry after it, so the hover task gets null for that
        // menu.
        j.h_2 next = nextIndex < popup.C.size() ? (j.h_2) popup.C.get(nextIndex) : null;
        j.g_2 hoverTask = new j.g_2(this, next, item, menu, 0);
        long time = SystemClock.uptimeMillis() + 200L;
        popup.A.postAtTime(hoverTask, menu, time);
    }

    @Override // j.m_2
    public final void o(j.o_2 menu) {
        int mode = this.mode;
        Object holder = this.target;
        switch (mode) {
            case 3:
                j.m_2 callback = ((ActionMenuView) holder).P;
                if (callback != null) {
                    callback.o(menu);
                    break;
                }
                break;
            default:
                Toolbar toolbar = (Toolbar) holder;
                k.n_2 presenter = toolbar.u.N;
                if (presenter == null || !presenter.g()) {
                    Iterator it = ((CopyOnWriteArrayList) toolbar.d0.w).iterator();
                    if (it.hasNext()) {
                        a9.f_2.w(it.next());
                        throw null;
                    }
                }
                // After the presenter check, the event goes to the toolbar's own menu callback l0
                // when one is set.
                j.m_2 menuCallback = toolbar.l0;
                if (menuCallback != null) {
                    menuCallback.o(menu);
                    break;
                }
                break;
        }
    }

    @Override
    public final int h(Object target) {
        return ((j0.i_2) target).c;
    }

    @Override
    public final boolean i(Object target) {
        return ((j0.i_2) target).d;
    }

    public boolean onAction(int virtualViewId, int action, Bundle bundle) {
        return false;
    }

    @Override
    public final void p() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final h3.e_2 j(Uri uri) {
        return new h3.n_2((ContentResolver) this.target, uri, 1);
    }

    @Override
    public final Object q() {
        q3.q_2 stream = (q3.q_2) this.target;
        // Rewinds to the mark set in the constructor before handing the stream out, so each caller
        // starts reading from that position.
        stream.reset();
        return stream;
    }

    @Override
    public final boolean r(j.o_2 menu, MenuItem item) {
        int mode = this.mode;
        Object holder = this.target;
        boolean handled = false;
        switch (mode) {
            case 3:
                k.q_2 listener = ((ActionMenuView) holder).U;
                if (listener != null) {
                    n2.f_2 wrapper = (n2.f_2) listener;
                    Iterator it = ((CopyOnWriteArrayList) ((Toolbar) wrapper.v).d0.w).iterator();
                    if (it.hasNext()) {
                        a9.f_2.w(it.next());
                        throw null;
                    }
                    y3_2 itemClickListener = ((Toolbar) wrapper.v).f0_3;
                    // Returns true only when the toolbar's item-click listener exists and its
                    // wrapped callback reports the item as selected for feature id 0.
                    if (itemClickListener != null && ((y0_2) ((x9.c_2) itemClickListener).v).b.onMenuItemSelected(0, item)) {
                        handled = true;
                    }
                }
                return handled;
            default:
                j.m_2 menuCallback = ((Toolbar) holder).l0;
                // Outside mode 3 the result is whatever the toolbar's callback l0 returns, or
                // false when there is no callback.
                if (menuCallback != null && menuCallback.r(menu, item)) {
                    handled = true;
                }
                return handled;
        }
    }

    @Override
    public final h3.k_2 l(AssetManager assetManager, String str) {
        return new h3.k_2(assetManager, str, 1);
    }

    @Override
    public final n3.s_2 s(n3.y_2 factory) {
        switch (this.mode) {
            case 24:
                // Mode 24 serves assets from the AssetManager target; every other mode returns an
                // n3.f0_2 bound to this instance.
                return new n3.b_2((AssetManager) this.target, this);
            default:
                return new n3.f0_2(this);
        }
    }

    public MixedHelper(InputStream inputStream, k3.h_2 arrayPool) {
        this.mode = 21;
        this.target = new q3.q_2(inputStream, arrayPool);
        ((q3.q_2) this.target).mark(5242880);
    }

    @Override
    public final boolean m(Object target, File file, g3.k_2 options) {
        InputStream inputStream = (InputStream) target;
        k3.h_2 arrayPool = (k3.h_2) this.target;
        // Borrows a 65536-byte (64 KiB) buffer from the pool; the finally block returns it whether
        // the copy succeeds or fails.
        byte[] buffer = (byte[]) arrayPool.d(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failure on close count as an error; success is set
            // only after the full copy and the close both finish.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closing again after a successful close has no effect for FileOutputStream; after a
            // failure it releases the file, and its IOException is ignored.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.h(buffer);
        }
        return success;
    }

    @Override
    public final void t(int code, Object error) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are failures and log the passed error as a Throwable; code 2, for
        // example, logs RESULT_ALREADY_INSTALLED at debug level, and an unlisted code such as 9
        // logs an empty message.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) error);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public final String toString() {
        int mode = this.mode;
        Object holder = this.target;
        switch (mode) {
            case 16:
                return ((StringBuilder) holder).toString();
            case 29:
                return super.toString() + "{fragment=" + ((u3.k_2) holder) + "}";
            default:
                return super.toString();
        }
    }

    public n0.i_2 getItemAt(int id) {
        return null;
    }
}
