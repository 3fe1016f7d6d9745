// Stand-in for Google Mobile Ads' MobileAdsSettingManager: initialization completes at once and calls the queued listeners.
package z4;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.vn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import s4.r_2;

public class i2_2 {
    private static final i2_2 INSTANCE = new i2_2();

    /** Lock for b, c and e. */
    public final Object a = new Object();
    /** Initializing. */
    public boolean b;
    /** Initialized. */
    public boolean c;
    /** Lock for the start work. */
    public final Object d = new Object();
    /** Listeners waiting for initialization. */
    public final ArrayList<OnInitializationCompleteListener> e = new ArrayList<>();
    /** The settings service; nothing remote here, so its calls do nothing. */
    public final b1_2 f = new b1_2() {
        @Override
        public void H3(h2_2 callback) {
        }

        @Override
        public void o1(vn adapterCreator) {
        }

        @Override
        public void h2(v2_2 configuration) {
        }
    };
    /** Request configuration: both tags unset. */
    public final r_2 h = new r_2();

    public static i2_2 e() {
        return INSTANCE;
    }

    /** Sets up the settings service; the stand-in has nothing to set up. */
    public void c(Context context) {
    }

    /** Initialization status: no adapters. */
    public Object d() {
        return Collections.emptyMap();
    }

    /** Finishes initialization and calls every queued listener. */
    public void g(Context context) {
        List<OnInitializationCompleteListener> waiting;
        synchronized (a) {
            c = true;
            b = false;
            waiting = new ArrayList<>(e);
            e.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            listener.a();
        }
    }
}
