// Stand-in for UMP's action dispatch task: does nothing, for compiling.
package runnables;

import consent.ActionHandler;

public class PrefsWriteTask implements Runnable {

    public PrefsWriteTask(String action, String args, ActionHandler[] handlers, int mode, int index) {
    }

    @Override
    public void run() {
    }
}
