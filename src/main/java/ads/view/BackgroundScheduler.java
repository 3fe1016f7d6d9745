/*
 * Schedules a delayed start of the background service, either through JobScheduler or through
 * AlarmManager. scheduleWork uses JobScheduler on API 24 and later unless the remote "forcealm"
 * value is 1. Both paths first cancel what is pending for their service, so each call replaces the
 * previous schedule, and a negative delay only cancels. When the scheduler rejects a job, the job
 * path retries with looser settings.
 */
package ads.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.core.ContextHolder;
import app.util.AppContext;
import app.util.Log2;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

public abstract class BackgroundScheduler {
    /**
     * Returns the failure instead of throwing it, and null on success. The job id falls back to a
     * fixed value when the configured id is null or zero. The deadline allows 10% plus one second
     * of slack: a 60000 ms delay may run as late as 67000 ms.
     */
    public static Exception scheduleJob(JobScheduler jobScheduler, long delay, boolean persisted) {
        Context context = AppContext.get();
        try {
            Integer num = (Integer) JobConfig.instance().jobId;
            JobInfo.Builder builder = new JobInfo.Builder((num == null || num.intValue() == 0) ? 1205629301 : num.intValue(), new ComponentName(context, AppBrainJobService.class));
            builder.setPersisted(persisted);
            builder.setMinimumLatency(delay);
            builder.setOverrideDeadline((long) ((((double) delay) * 1.1d) + 1000.0d));
            int result = jobScheduler.schedule(builder.build());
            if (result != JobScheduler.RESULT_SUCCESS) {
                throw new IllegalStateException("JobScheduler failed: ".concat(String.valueOf(result)));
            }
            return null;
        } catch (Exception e) {
            e.getMessage();
            return e;
        }
    }

    public static void scheduleWork(long delay) {
        if (Build.VERSION.SDK_INT >= 24) {
            RemoteConfig config = ConfigSource.instance;
            if (RemoteConfig.getLong("forcealm", 0) != 1) {
                scheduleJobService(delay);
                return;
            }
        }
        scheduleAlarm(delay);
    }

    public static void scheduleAlarm(long delay) {
        Context context = AppContext.get();
        PendingIntent service = PendingIntent.getService(context, 0, new Intent(context, AppBrainService.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling the same PendingIntent first means repeated calls never stack alarms.
        alarmManager.cancel(service);
        if (delay >= 0) {
            // ELAPSED_REALTIME does not wake the device, so the alarm is delivered at the next
            // wake after the delay.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, service);
        }
    }

    public static void scheduleJobService(long delay) {
        Context context = AppContext.get();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
            if (TextUtils.equals(jobInfo.getService().getClassName(), AppBrainJobService.class.getName())) {
                jobScheduler.cancel(jobInfo.getId());
            }
        }
        if (delay < 0) {
            return;
        }
        // A persisted job survives a reboot only when the boot-completed permission is held, so
        // persistence is requested only in that case.
        boolean persisted = ContextHolder.get().checkPermission("android.permission.RECEIVE_BOOT_COMPLETED", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        Exception error = scheduleJob(jobScheduler, delay, persisted);
        if (error == null) {
            return;
        }
        // A failed persisted request is retried once without persistence, using the same delay.
        if (persisted) {
            error = scheduleJob(jobScheduler, delay, false);
            if (error == null) {
                return;
            }
        }
        // Retry with an interval the scheduler accepts.
        long interval = 604800000L;
        // Only a zero delay (replaced by 1 ms) or one above 604800000 ms, which is seven days
        // (clamped to that value), gets a second round. Any other delay goes straight to logging
        // the last error.
        if (delay == 0 || delay > 604800000L) {
            if (delay == 0) {
                interval = 1L;
            }
            error = scheduleJob(jobScheduler, interval, persisted);
            if (error == null) {
                Log2.warn("Scheduling job succeeded, but interval had to be changed to ".concat(String.valueOf(interval)));
                return;
            }
            if (persisted) {
                error = scheduleJob(jobScheduler, interval, false);
                if (error == null) {
                    Log2.warn("Scheduling job succeeded, but interval had to be changed to ".concat(String.valueOf(interval)));
                    return;
                }
            }
        }
        Log2.error("scheduleJob", error);
    }
}
