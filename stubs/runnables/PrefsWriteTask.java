// Stand-in for UMP's action dispatch task: offers the action to each handler in turn, for compiling.
package runnables;

import org.json.JSONException;
import org.json.JSONObject;

import consent.ActionHandler;

public class PrefsWriteTask implements Runnable {
    private final String action;
    private final String args;
    private final ActionHandler[] handlers;
    public final int mode;
    public final int index;

    public PrefsWriteTask(String action, String args, ActionHandler[] handlers, int mode, int index) {
        this.action = action;
        this.args = args;
        this.handlers = handlers;
        this.mode = mode;
        this.index = index;
    }

    @Override
    public void run() {
        if (action == null) {
            return;
        }
        JSONObject json;
        try {
            json = args == null ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        for (ActionHandler handler : handlers) {
            if (handler != null && handler.handleAction(action, json)) {
                return;
            }
        }
    }
}
