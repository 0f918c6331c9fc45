// Stand-in for the Kotlin runtime's per-thread Random storage.
package storage;

import java.util.Random;

public final class ThreadLocalStorage extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalStorage(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
