/*
 * Creates component instances for a container in one of two ways chosen by kind. With kind 0 it
 * reads a platform fact about the running app from the container's Context and returns it as a
 * LibraryVersion named by tag. Which fact is read depends on the kind of the TypedCallback held as
 * source: device type, minimum SDK, target SDK or installer package. Any other kind delegates to
 * the wrapped ComponentSpec's factory inside a trace section named by tag.
 */
package version.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import callbacks.TypedCallback;

import com.google.firebase.FirebaseCommonRegistrar;

import common.MultiHolder;

import components.ComponentSpec;
import components.InstanceFactory;

public final class PlatformVersionProvider implements InstanceFactory {
    public final int kind;
    public final String tag;
    public final Object source;

    public PlatformVersionProvider(final int kind, final Object s, final String str) {
        this.kind = kind;
        this.tag = str;
        this.source = s;
    }

    @Override
    public final Object provideVersion(final MultiHolder container) {
        // Stays empty when no check matches, so the version becomes "" rather than null, which
        // LibraryVersion would reject.
        String machine = "";
        switch (kind) {
            case 0:
                final VersionSource firebaseInstallationsApi = (VersionSource) source;
                final Context context = (Context) container.get(Context.class);
                final TypedCallback heartBeatController = (TypedCallback) firebaseInstallationsApi;
                int key = heartBeatController.kind;
                switch (key) {
                    // The checks run in order and the first match wins, so a device reporting both
                    // television and watch features is reported as tv; automotive is checked only
                    // on API 23 or later and embedded only on API 26 or later.
                    case 14:
                        final int sdkInt = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            machine = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            machine = "watch";
                            break;
                        } else if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            machine = "auto";
                            break;
                        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            machine = "embedded";
                            break;
                        } else {
                            break;
                        }
                    case 13:
                        final ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // keep the empty string.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            machine = String.valueOf(applicationInfo2.minSdkVersion);
                            break;
                        }
                        break;
                    case 12:
                        final ApplicationInfo applicationInfo3 = context.getApplicationInfo();
                        if (applicationInfo3 != null) {
                            machine = String.valueOf(applicationInfo3.targetSdkVersion);
                            break;
                        }
                        break;
                    // Any other callback kind reports the installer package passed through
                    // FirebaseCommonRegistrar.a; with no recorded installer the version stays
                    // empty.
                    default:
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            machine = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                }
                break;
            default: {
                final ComponentSpec spec = (ComponentSpec) source;
                try {
                    // The finally block ends the trace section even when the factory throws,
                    // keeping begin and end paired on this thread.
                    Trace.beginSection(tag);
                    return spec.factory.provideVersion(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
        return new LibraryVersion(tag, machine);
    }
}
