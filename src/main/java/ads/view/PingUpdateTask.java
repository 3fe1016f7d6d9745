/*
 * Runs one of two Tracker jobs: mode 0 refreshes the tracker, and any other mode sends the saved
 * ping record and handles the reply. The send path first moves the stored and in-memory deadlines
 * to Long.MAX_VALUE and deletes the ping file. It then either applies the returned config or
 * reports the failure and reschedules with a growing delay.
 */
package ads.view;

import app.core.PersistentCache;
import app.core.PrefFile;
import app.core.PrefsEditor;
import app.core.PrefsProvider;
import model.ConfigMessage;
import model.PingRecord;
import model.ResponseEnvelope;
import network.RequestBase;
import protocol.RequestMessage;
import util.AppContext;

public final class PingUpdateTask implements Runnable {
    public final int mode;
    public final Tracker owner;

    public PingUpdateTask(Tracker owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                owner.refresh();
                break;

            default:

                Tracker tracker = owner;

                RemoteConfig logger = ConfigSource.instance;

                // The deadline is set to Long.MAX_VALUE both in preferences and on the tracker
                // before anything is sent, so neither copy holds an earlier deadline while this
                // run is under way.
                PersistentCache cache = PrefsProvider.open(PrefFile.main.name);
                PrefsEditor editor = new PrefsEditor(cache);
                editor.putLong("update_ping_deadline", Long.MAX_VALUE);
                PrefFile.apply(editor);
                tracker.deadline = Long.MAX_VALUE;

                PingRecord pingRecord = Tracker.loadRecord();

                try {
                    // The record is already in memory, so the file is removed whether or not the
                    // send later succeeds. A failed delete is ignored.
                    AppContext.get().deleteFile("com.appbrain.ping");
                } catch (Exception ignored) {
                }

                // Without a saved record, nothing is sent and no retry is scheduled.
                if (pingRecord != null) {
                    byte[] responseMessage;
                    ResponseEnvelope response = null;

                    try {
                        RequestBase handler;
                        // Creates the shared handler lazily under the class lock, so runs on
                        // different threads get the same instance.
                        synchronized (SharedRequestHandler.class) {
                            if (SharedRequestHandler.instance == null) {
                                SharedRequestHandler.instance = new SharedRequestHandler();
                            }
                            handler = SharedRequestHandler.instance;
                        }
                        responseMessage = handler.send(pingRecord, "up");
                        if (responseMessage != null) {
                            response = (ResponseEnvelope) RequestMessage.parseFrom(ResponseEnvelope.PARSER, responseMessage);
                        }
                    } catch (Exception ignored) {
                    }

                    // A null response covers a failed send, an empty reply or a parse error. The
                    // retry uses the current delay before it grows by 10%, capped at one day; for
                    // example, delays run 60000 ms, then 66000, then 72600.
                    if (response == null) {
                        Tracker.reportFailure(pingRecord);
                        // Retry later
                        tracker.schedule(tracker.retryDelay);
                        // Wait with exponential backoff
                        tracker.retryDelay = Math.min((long) (tracker.retryDelay * 1.1), 86400000L);
                    } else {
                        // Reset the retry delay
                        tracker.retryDelay = 60000L;
                        try {
                            ConfigMessage config = response.config;

                            // A reply with no config applies ConfigMessage.DEFAULT. Errors while
                            // applying are printed and do not stop the ping count below.
                            logger.apply(config == null ? ConfigMessage.DEFAULT : config);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        // The ping counter grows only after a successful send of an enabled
                        // record.
                        if (pingRecord.enabled) {
                            RemoteConfig.count("pingcount");
                        }
                    }
                }

        }
    }
}
