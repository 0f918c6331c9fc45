/*
 * DriftModifier that moves a sprite only vertically and leaves it in place when done.
 */
package falling;

import entities.Entity;
import sprites.SimpleSprite;

/**
 * Raises the sprite from startY to maxY over one second; GlowEndModifier removes it.
 */
public final class RiseModifier extends DriftModifier {
    public RiseModifier(FallingScene scene, float startY, float maxY, SimpleSprite sprite) {
        // x is the same at both ends, so only y changes, linearly, over one second.
        super(scene, 1f, sprite.x, sprite.x, startY, maxY, sprite, 0);
    }

    /**
     * Overriding with nothing keeps the sprite in the scene when the rise ends.
     */
    @Override
    protected void onFinished(Entity entity) {
    }
}
