/*
 * Abstract source of a Random; each subclass decides which instance getRandom returns.
 */
package app.random;

import java.util.Random;

/**
 * Source of the Random that RandomSource.provider serves.
 */
public abstract class RandomProvider {
    public abstract Random getRandom();
}
