// Stand-in for UMP's ConsentInformation (obfuscated r5_2): canRequestAds once consent was gathered, kept in preferences.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

import e6.u0_2;

public class r5_2 {
    /** Preferences file and key where the consent update records that consent was gathered. */
    public static final String PREFS = "ump_consent";
    public static final String GATHERED = "gathered";

    private static r5_2 instance;

    /** The consent client (an e6.u0_2). */
    public final Object v = new u0_2();
    private Context context;

    public static synchronized r5_2 g(Context context) {
        if (instance == null) {
            instance = new r5_2();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** canRequestAds. */
    public boolean b() {
        return prefs(context).getBoolean(GATHERED, false);
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
