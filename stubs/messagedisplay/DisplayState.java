// Stand-in for Firebase In-App Messaging's display state (current message, callbacks): for compiling.
package messagedisplay;

public class DisplayState {
    public Message currentMessage;
    public Object callbacks;

    public static class Message {
        public Metadata metadata = new Metadata();
    }

    public static class Metadata {
        public String campaignId;
    }
}
