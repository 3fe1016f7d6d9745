// Stand-in for UMP's form-side web-action handler: type only, for compiling.
package consent;

public interface ActionCallback extends ActionHandler {
}
