// Stand-in for androidx's WindowInsetsCompat: type only, for compiling.
package viewsupport;

public class WindowInsetsWrapper {
}
