/*
 * Takes a sprite out of the scene graph. run clears its modifiers and update handlers so nothing
 * animates it any further, then detaches it from a parent if it still has one.
 */
package tasks;

import entities.Entity;
import falling.FallingScene;
import sprites.SimpleSprite;

/**
 * Runs on the engine's update: stops the sprite and detaches it from its parent.
 */
public final class SwitchTask implements Runnable {
    public final FallingScene scene;
    public final int kind;
    public final SimpleSprite sprite;

    public SwitchTask(FallingScene scene, int kind, SimpleSprite sprite) {
        this.scene = scene;
        this.kind = kind;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        sprite.entityModifiers.clear();
        sprite.updateHandlers.clear();
        // A sprite that is already detached has no parent, so a second run only clears the empty
        // lists again.
        if (sprite.parent != null) {
            ((Entity) sprite.parent).detachChild(sprite);
        }
    }
}
