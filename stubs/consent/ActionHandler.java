// Stand-in for UMP's web-action handler: type only, for compiling.
package consent;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public interface ActionHandler {
    Executor getExecutor();

    boolean handleAction(String action, JSONObject args);
}
