// Stand-in for UMP's task runner (its executor): field only, for compiling.
package consent;

import java.util.concurrent.Executor;

public class TaskRunner {
    public Executor executor;
}
