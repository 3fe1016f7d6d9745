/*
 * Packs one piece of deferred work into a Runnable: the integer kind picks the action run performs
 * and the types target and payload are cast to. Most kinds hand the payload to the target, such as
 * a task to its executor, a result to its future or an id to a view. A few kinds set thread
 * priority, a StrictMode policy or a delay before the work runs. All three fields are set once in
 * the constructor and never change.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch in run; values with no case of their own, such as 8, 13 or 14, fall to
     * the default branch.
     */
    public final int kind;
    /**
     * Must have the type that the chosen kind casts it to, or run fails with a ClassCastException.
     */
    public final Object target;
    public final Object payload;

    private void maintenance() {
        ProfileInstallerInitializer service = (ProfileInstallerInitializer) this.target;
        Context context = (Context) this.payload;
        service.getClass();
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and later the main-looper handler comes from p1.h_2.a instead of the plain
            // Handler constructor.
            handler = p1.h_2.a(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }

        // Runs the task 5 to 6 seconds later
        r_2 delayedTask = new r_2(context, 1);
        int max = Math.max(1000, 1);
        // nextInt(1000) gives 0 to 999, so the delay spans 5000 to 5999 ms; a draw of 250, for
        // example, posts the task 5250 ms out.
        int delay = new Random().nextInt(max) + 5000;
        handler.postDelayed(delayedTask, delay);
    }

    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    private void provideOnce() {
        c8.q_2 component = (c8.q_2) this.target;
        p9.c_2 provider = (p9.c_2) this.payload;
        // The component's provider must still equal the sentinel c8.q_2.d; an earlier provide
        // leaves a different value there, so a second call throws.
        if (component.b != c8.q_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        p9.a_2 pending;
        // Taking the pending receiver, clearing it and storing the provider happen under one lock,
        // so another thread sees either the sentinel with a pending receiver or the provider with
        // none.
        synchronized (component) {
            pending = component.a;
            component.a = null;
            component.b = provider;
        }
        // The pending receiver is notified outside the lock, so its callback does not run while
        // the component's monitor is held.
        pending.g(provider);
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                SerialExecutor serialExecutor = (SerialExecutor) target;
                Runnable runnable = (Runnable) payload;
                serialExecutor.getClass();
                // The finally step lets the serial executor start its next queued task even when
                // this one throws, so a failing task does not stop the queue.
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            }
            case 1: {
                ((d0.b_2) target).p((Typeface) payload);
                return;
            }
            case 2: {
                this.maintenance();
                return;
            }
            case 3: {
                r2.l_2 bannerView = (r2.l_2) target;
                r2.a_2 adId = (r2.a_2) payload;
                s2.j_2 banner = bannerView.u;
                // A null id is stored as it is; only a non-null id whose banner flag x is false is
                // logged as an error and replaced by null.
                if (adId != null && !adId.x) {
                    String message = "Ad id '" + adId + "' is not a banner id. Using no ad id instead.";
                    e6.x_2.c(message);
                    Log.println(6, "AppBrain", message);
                    banner.g = null;
                    return;
                }
                banner.g = adId;
                return;
            }
            case 4: {
                ((r2.l_2) target).u.a = (r2.m_2) payload;
                return;
            }
            case 5: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                int staticValue = JobInfoSchedulerService.u;
                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished((JobParameters) payload, false);
                return;
            }
            case 6: {
                this.provideOnce();
                return;
            }
            case 7: {
                c8.p_2 collector = (c8.p_2) target;
                Object provider = (p9.c_2) payload;
                // While the collector's set b is null, providers are kept unresolved in a; once b
                // exists, each new provider is resolved through get and its value is added
                // instead.
                synchronized (collector) {
                    if (collector.b == null) {
                        collector.a.add(provider);
                    } else {
                        collector.b.add(((p9.c_2) provider).get());
                    }
                }
                return;
            }
            case 9: {
                d8.a_2 threadConfig = (d8.a_2) target;
                Runnable task = (Runnable) payload;
                // Priority and any StrictMode policy are set on the thread that runs this wrapper,
                // so they stay in effect for later work on that same thread.
                android.os.Process.setThreadPriority(threadConfig.w);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.x;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            }
            case 10: {
                Callable callable = (Callable) target;
                v3.b_2 resultHolder = (v3.b_2) payload;
                try {
                    // A value from the callable completes the future through i; any Exception
                    // thrown completes it through j instead.
                    Object result = callable.call();
                    d8.h_2 future = (d8.h_2) resultHolder.v;
                    int stateConstant = d8.h_2.C;
                    future.i(result);
                    return;
                } catch (Exception e) {
                    d8.h_2 future = (d8.h_2) resultHolder.v;
                    int stateConstant = d8.h_2.C;
                    future.j(e);
                    return;
                }
            }
            case 11: {
                n8.c_2 forcedSender = (n8.c_2) target;
                CountDownLatch latch = (CountDownLatch) payload;
                forcedSender.getClass();
                try {
                    g4.r_2 transport = forcedSender.h;
                    // The field is declared as g4.r_2, so this test fails only when it is null,
                    // and that case is logged as a warning if the tag allows.
                    if (transport instanceof g4.r_2) {
                        g4.i_2 event = transport.a.c(d4.d_2.HIGHEST);
                        g4.t_2.a().d.a(event, 1);
                    } else {
                        String tag = e6.b0_2.k("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException ignored) {
                }
                // Reached after success or after a swallowed SQLException, so the thread waiting
                // on the latch is released in both cases.
                latch.countDown();
                return;
            }
            case 12: {
                k9.a_2 experimentUpdater = (k9.a_2) target;
                a9.r_2 experiment = (a9.r_2) payload;
                experimentUpdater.getClass();
                try {
                    tb.a_2.A("Updating active experiment: " + experiment.toString());
                    // A w7.a_2 raised while activating the experiment is logged and not rethrown.
                    experimentUpdater.a.a(new w7.b_2(experiment.r(), experiment.w(), experiment.u(), new Date(experiment.s()), experiment.v(), experiment.t()));
                } catch (w7.a_2 e) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                }
                return;
            }
            case 15: {
                s2.a_2.a((Intent) payload);
                return;
            }
            default: {
                v9.n_2 task = (v9.n_2) target;
                m6.i_2 completion = (m6.i_2) payload;
                task.getClass();
                try {
                    // The task's result goes to b; an Exception from task.a or from b itself is
                    // passed to a.
                    completion.b(task.a());
                } catch (Exception e) {
                    completion.a(e);
                }
            }
        }
    }
}
