/*
 * Chooses once, when the class loads, which RandomProvider the static provider field exposes. It
 * uses PlatformRandomProvider when the API level is null or at least 34, and RandomStorageProvider
 * otherwise. defaultProvider is built separately and plays no part in that choice.
 */
package app.random;

import platformrandom.PlatformRandomProvider;
import sdk.SdkVersion;

public abstract class RandomSource {
    public static final DefaultRandomProvider defaultProvider = new DefaultRandomProvider();
    public static final RandomProvider provider;

    static {
        // Below API level 34 the thread-local storage provider is used
        RandomProvider randomStorageProvider;
        Integer level = SdkVersion.apiLevel;
        // A null level takes the same branch as 34 or more. For example, 33 picks
        // RandomStorageProvider and 34 picks PlatformRandomProvider.
        if (level == null || level.intValue() >= 34) {
            randomStorageProvider = new PlatformRandomProvider();
        } else {
            randomStorageProvider = new RandomStorageProvider();
        }
        provider = randomStorageProvider;
    }
}
