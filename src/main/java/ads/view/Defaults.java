/*
 * Builds one shared TaskOptions at class load, enabled with startTime at Long.MIN_VALUE.
 */
package ads.view;

import app.tasks.TaskOptions;

public abstract class Defaults {

    public static final TaskOptions defaultOptions;

    static {
        TaskOptions options = new TaskOptions();
        options.startTime = Long.MIN_VALUE;
        options.enabled = true;
        defaultOptions = options;
    }

}
