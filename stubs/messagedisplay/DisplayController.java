// Stand-in for Firebase In-App Messaging's display controller: type only, for compiling.
package messagedisplay;

public class DisplayController {
    public DisplayState displayState = new DisplayState();
}
