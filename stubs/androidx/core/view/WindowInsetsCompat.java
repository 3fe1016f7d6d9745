// Stand-in for androidx's WindowInsetsCompat: type only, for compiling.
package androidx.core.view;

/**
 * This stub holds no insets, unlike androidx's class.
 */
public class WindowInsetsCompat {
}
