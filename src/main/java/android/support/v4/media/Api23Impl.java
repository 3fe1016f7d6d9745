/*
 * Groups one-line static wrappers, each passing its arguments straight to a single platform call
 * and returning that call's result, if any; the methods share no state and can be called in any
 * order.
 */
package android.support.v4.media;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.StrictMode;
import android.os.UserManager;
import android.security.NetworkSecurityPolicy;

/**
 * Every method calls API added in Android 6.0 (API level 23), so call them only on devices at that
 * level or above.
 */
public abstract class Api23Impl {
    public static AudioTrack.Builder createAudioTrackBuilder() {
        // Each call returns a new, unconfigured builder, ready for withStreamTransfer and the
        // caller's own setters.
        return new AudioTrack.Builder();
    }

    /**
     * Returns the same builder it receives, so the call can be chained.
     */
    public static AudioTrack.Builder withStreamTransfer(AudioTrack.Builder builder) {
        // In MODE_STREAM data is written while the track plays.
        return builder.setTransferMode(AudioTrack.MODE_STREAM);
    }

    /**
     * Only adds the check to the given builder; the policy is not built or installed here.
     */
    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static Object getNotificationManager(Context context) {
        // Returned as Object, so callers cast it to NotificationManager; getUserManager does the
        // same for UserManager.
        return context.getSystemService(NotificationManager.class);
    }

    public static void setPreferredAudioDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void doNothing() {
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // onRequestPermissionsResult receives request code 12345, so its handler must compare
        // against this value.
        activity.requestPermissions(permissions, 12345);
    }

    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static int checkUpdateStatsPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling process;
        // nothing is requested from the user.
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void isCleartextPermitted(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static Notification.Action.Builder createActionBuilder(Icon icon, CharSequence charSequence, PendingIntent pendingIntent) {
        // The icon, title and intent are fixed here; the builder is returned unbuilt, so further
        // setters can still be applied.
        return new Notification.Action.Builder(icon, charSequence, pendingIntent);
    }
}
