// Stand-in for Material's NavigationView.OnNavigationItemSelectedListener: a marker type; the drawer handler is ObjectHolder.onNavigationItemSelected.
package navigation;

public interface ItemSelectedListener {
}
