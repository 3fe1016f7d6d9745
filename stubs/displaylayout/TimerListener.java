// Stand-in for Firebase In-App Messaging's RenewableTimer.Callback: type only, for compiling.
package displaylayout;

public interface TimerListener {
    void onImpressionTimerFinish();
}
