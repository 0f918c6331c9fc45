// Stand-in for the NavigationView's item listener: told the id of the item tapped.
package navigation;

public interface NavigationItemListener {
    void navigateTo(int id);
}
