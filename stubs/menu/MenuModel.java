// Stand-in for androidx's MenuBuilder: type only, for compiling.
package menu;

public class MenuModel {
}
