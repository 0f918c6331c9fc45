/*
 * Returns the Random held in a ThreadLocalStorage, and getRandom fails its not-null check instead
 * of returning null when the storage yields nothing.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import storage.ThreadLocalStorage;

public final class RandomStorageProvider extends RandomProvider {
    public final ThreadLocalStorage storage = new ThreadLocalStorage(8);

    @Override
    public final Random getRandom() {
        Object obj = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
