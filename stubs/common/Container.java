// Stand-in for a library holder object; it keeps the capacity it was made with.
package common;

public final class Container {
    public final int capacity;

    public Container(int capacity) {
        this.capacity = capacity;
    }
}
