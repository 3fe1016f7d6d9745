// Stand-in for Firebase In-App Messaging's impression callback: type only, for compiling.
package impressions;

public interface ImpressionListener {
    void onImpression();
}
