// Stand-in for the Kotlin runtime's platform random: the current thread's ThreadLocalRandom.
package platformrandom;

import app.random.RandomProvider;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class PlatformRandomProvider extends RandomProvider {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
