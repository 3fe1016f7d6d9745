/*
 * Runnable whose action code picks the work: 0 asks TaskScheduler to schedule with the application
 * context and false.
 */
package ads.view;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import application.AppContext;

public final class WorkRunnable implements Runnable {
    public final int action;

    public WorkRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        int i = this.action;
        switch (i) {
            case 0:
                TaskScheduler.instance.schedule(AppContext.getContext(), false);
                return;
            default:
                int code = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
