// Stand-in for the ads SDK's signal generator (its webview init state): minimal, for compiling.
package app.adapter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public Object eventLogger;
    public Object eventContext;
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean webViewInitialized = new AtomicBoolean();

    public void initializeWebView() {
    }
}
