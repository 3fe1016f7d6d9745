/*
 * Runs one of four actions chosen by type, using the stored flag and time. Type 0 is also set by
 * the single-argument constructor, with flag true and time 10000. It stores TrackerSettings whose
 * enabled field is the flag, then calls schedule with the time on the Tracker. Types 1 to 3 pass
 * flag and time to a call on the stored object.
 */
package ads.view;

import com.google.android.gms.internal.ads.aw;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.ux;
import w2.MessageBuilder;
import z2.TrackerSettings;

public final class DispatchRunnable implements Runnable {

    public final int type;

    public final Object obj;

    public final boolean flag;

    public final long time;

    /**
     * The type comes last here, after the object, flag and time.
     */
    public DispatchRunnable(Object obj, boolean flag, long time, int type) {
        this.type = type;
        this.obj = obj;
        this.flag = flag;
        this.time = time;
    }

    public DispatchRunnable(Tracker obj) {
        this.type = 0;
        this.obj = obj;
        this.flag = true;
        this.time = 10000L;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MessageBuilder builder = Tracker.newBuilder();
                builder.prepare();
                TrackerSettings settings = (TrackerSettings) builder.instance;
                // Bit 4 marks the enabled field as present before it is written.
                settings.presentFields |= 4;
                settings.enabled = flag;
                Tracker.store((TrackerSettings) builder.build());
                ((Tracker) obj).schedule(time);
                return;
            case 1:
                ((aw) obj).w.I(flag, time);
                return;
            case 2:
                ((uv) obj).I(flag, time);
                return;
            default:
                ((ux) obj).u.I(flag, time);
                return;
        }
    }
}
