// Stand-in for the wheel view library's item-selected listener: told the item that the wheel stops on.
package wheel;

public interface WheelItemListener {
    void onItemSelected(Object item);
}
