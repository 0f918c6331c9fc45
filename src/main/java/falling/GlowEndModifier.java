/*
 * Action that ends a glow by removing its sprite from the scene.
 */
package falling;

import actions.Action;
import entities.Entity;
import sprites.SimpleSprite;

/**
 * Ends a glow: placed after its fade, it removes the sprite from the scene.
 */
public final class GlowEndModifier extends Action {
    public final FallingScene scene;
    public final SimpleSprite sprite;

    public GlowEndModifier(FallingScene scene, SimpleSprite sprite) {
        // Zero duration gives it no running time of its own; its only effect is the removal.
        super(0f);
        this.scene = scene;
        this.sprite = sprite;
    }

    @Override
    protected void onFinished(Entity entity) {
        scene.removeSprite(sprite);
    }
}
