/*
 * Serves one Random made with the provider, so every getRandom call returns that same instance.
 */
package app.random;

import java.util.Random;

/**
 * One Random shared by every thread.
 */
public final class DefaultRandomProvider extends RandomProvider {
    public final Random random = new Random();

    @Override
    public Random getRandom() {
        return random;
    }
}
