package app.shared;

import common.Container;

/**
 * Built during class initialization, so every caller gets the same Container.
 */
public final class SharedHolder {

    /**
     * Shared instance, created once with an argument of 4.
     */
    public static final Container instance = new Container(4);
}
