// Stand-in for the ads SDK's event sender: sends nothing, for compiling.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

public class EventSender {
    public static void send(Context context, String appId, Bundle params, SendCallback callback) {
    }
}
