/*
 * Implements several roles over four untyped fields whose meaning depends on the method called.
 * a() and get() form a throttled supplier that re-reads clock at most once per windowStart
 * milliseconds. e() records an engagement span, logs it and can send an "_e" event with an "_et"
 * parameter. d(), f() and g() treat clock and sessionState as other types. Each method casts the
 * fields to its own expected type, so a caller must fill the fields to match the methods it will
 * use. For example, a() needs clock to be a Supplier, while e() needs sessionState to be an x6_2
 * and clock an h6.o_2.
 */
package app.core;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.d01;
import com.google.android.gms.internal.ads.du1;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.TaskFutures;
import com.google.android.gms.internal.ads.w4_2;
import com.google.android.gms.internal.measurement.g9_2;
import com.google.android.gms.internal.measurement.j9_2;

import h6.h5_2;
import h6.s7_2;
import h6.t4_2;
import h6.x6_2;

public final class EngagementTimer implements Supplier, w4_2 {
    public Object clock;
    public Object sessionState;
    public long windowStart;
    public long nextTime;

    /**
     * Refreshes only when nextTime lies more than windowStart ms before now. For example, with
     * windowStart 14,400,000 and nextTime 1,000, it refreshes once elapsedRealtime exceeds
     * 14,401,000, and then nextTime becomes that moment.
     */
    public final synchronized void a() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (this.nextTime < elapsedRealtime - this.windowStart) {
            this.nextTime = elapsedRealtime;
            this.sessionState = ((Supplier) this.clock).get();
        }
    }

    @Override
    public final synchronized Object get() {
        return this.sessionState;
    }

    /**
     * Returns time minus windowStart narrowed to int, so differences beyond the int range wrap.
     * The cast and getClass() call make it throw when clock is null or is not a du1.
     */
    public final int c(long time) {
        long offset = time - this.windowStart;
        ((du1) this.clock).getClass();
        return (int) offset;
    }

    @Override
    public final com.google.android.gms.internal.ads.e1_2 d() {
        // TaskFutures.R1 is given whether windowStart differs from -1 before the w0_2 is built
        // from clock as an x0_2 starting at windowStart.
        TaskFutures.R1(this.windowStart != -1);
        long startTime = this.windowStart;
        com.google.android.gms.internal.ads.x0_2 seekClock = (com.google.android.gms.internal.ads.x0_2) this.clock;
        return new com.google.android.gms.internal.ads.w0_2(seekClock, startTime, 0x0);
    }

    /**
     * offset is the end of the span that started at windowStart. A span under 1000 ms is only
     * logged and false is returned, unless first is true. For example, windowStart 5,000 and
     * offset 5,600 give 600 and are dropped. When last is false, the reported time counts from
     * nextTime, nextTime moves to offset and an "_e" event is logged. When last is true, the time
     * counts from windowStart and no event is logged.
     */
    public final boolean e(long offset, boolean first, boolean last) {
        Bundle params;
        long timeElapsed;
        ((x6_2) this.sessionState).t();
        ((x6_2) this.sessionState).A();
        ((j9_2) g9_2.v.get()).getClass();
        if (!((x6_2) this.sessionState).o().F(null, h6.x_2.m0) || ((h5_2) ((x6_2) this.sessionState).u).g()) {
            t4_2 storage = ((x6_2) this.sessionState).q();
            ((v5.b_2) ((x6_2) this.sessionState).c()).getClass();
            storage.K.d(System.currentTimeMillis());
        }
        long timeElapsed2 = offset - this.windowStart;
        if (first || timeElapsed2 >= 1000) {
            if (!last) {
                timeElapsed = offset - this.nextTime;
                this.nextTime = offset;
            } else {
                timeElapsed = timeElapsed2;
            }
            ((x6_2) this.sessionState).i().H.b(Long.valueOf(timeElapsed), "Recording user engagement, ms");
            params = new Bundle();
            params.putLong("_et", timeElapsed);
            boolean flag = true;
            if (((x6_2) this.sessionState).o().I()) {
                flag = false;
            }
            s7_2.T(((x6_2) this.sessionState).x().D(flag), params, true);
            if (!last) {
                ((x6_2) this.sessionState).w().b0("auto", "_e", params);
            }
            // Starts the next span at offset so the following call measures only new time. Then
            // clock's a() runs, followed by b(3600000L), which is one hour in ms.
            this.windowStart = offset;
            ((h6.o_2) this.clock).a();
            ((h6.o_2) this.clock).b(3600000L);
            return true;
        }
        ((x6_2) this.sessionState).i().H.b(Long.valueOf(timeElapsed2), "Screen exposed for less than 1000 ms. Event not sent. time");
        return false;
    }

    /**
     * Sets nextTime to the entry of sessionState's long array at the index that d01.k returns for
     * offset.
     */
    @Override
    public final void f(long offset) {
        long[] times = (long[]) ((h20) this.sessionState).v;
        this.nextTime = times[d01.k(times, offset, true)];
    }

    @Override
    public final long g(com.google.android.gms.internal.ads.q0_2 input) {
        // Hands out nextTime once, encoded as -(nextTime + 2), then clears it to -1 so the next
        // call returns -1. For example, nextTime 10 returns -12 and nextTime 0 returns -2.
        if (this.nextTime < 0) {
            return -1;
        }
        long tempNextTime = this.nextTime;
        this.nextTime = -1;
        return -(tempNextTime + 2);
    }

    public EngagementTimer() {
    }

    public EngagementTimer(long windowStart) {
        boolean z;
        if (this.clock == null) {
            z = true;
        } else {
            z = false;
        }
        TaskFutures.R1(z);
        this.windowStart = windowStart;
        // nextTime starts 65,536 past windowStart; for example, 1,000 gives 66,536.
        this.nextTime = windowStart + 65536;
    }

    
    /**
     * These instances hold a String and a byte array, so any method that reaches a cast of clock
     * or sessionState to another type throws ClassCastException.
     */
    public EngagementTimer(String clock, byte[] sessionState, long windowStart, long nextTime) {
        this.clock = clock;
        this.sessionState = sessionState;
        this.windowStart = windowStart;
        this.nextTime = nextTime;
    }


}
