/*
 * Turns one of the app's own components on or off through the package manager and logs the outcome
 * under one shared tag. Any exception from the package manager is caught and logged, so callers
 * never see a failure.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import logging.LoggerFactory;

public abstract class ComponentToggle {
    public static final String logTag = LoggerFactory.create("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enabled) {
        String stateName = enabled ? "enabled" : "disabled";
        String tag = logTag;

        try {
            int newState = (enabled)
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

            // DONT_KILL_APP lets the running process keep going after the component's state
            // changes.
            int flags = PackageManager.DONT_KILL_APP;
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz.getName()), newState, flags);
            LoggerFactory.get().log(tag, String.format("%s %s", clazz.getName(), stateName));
        } catch (Exception e) {
            // The exception is logged with the message and then dropped, so the component may keep
            // its old state without the caller knowing.
            LoggerFactory.get().log(tag, String.format("%s could not be %s", clazz.getName(), stateName), e);
        }
    }
}
