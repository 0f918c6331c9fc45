/*
 * Base action for sprites that travel in a straight line. Subclasses inherit the interpolation and
 * change only what happens at the end. The end points are not final, so WanderModifier can
 * retarget the same action on each reset.
 */
package falling;

import actions.Action;
import easing.EaseFunction;
import entities.Entity;
import sprites.SimpleSprite;

/**
 * Moves the sprite from (fromX, fromY) to (toX, toY) over the duration, eased when an ease
 * function is given, and then removes it from the scene.
 */
public class DriftModifier extends Action {
    public final FallingScene scene;
    public final SimpleSprite sprite;
    public final EaseFunction ease;
    public final int kind;
    public float fromX;
    public float toX;
    public float fromY;
    public float toY;

    public DriftModifier(FallingScene scene, float duration, float fromX, float toX, float fromY, float toY,
                         EaseFunction ease, SimpleSprite sprite) {
        // Kind 0.
        this(scene, duration, fromX, toX, fromY, toY, ease, sprite, 0);
    }

    public DriftModifier(FallingScene scene, float duration, float fromX, float toX, float fromY, float toY,
                         SimpleSprite sprite, int kind) {
        // No ease function, so the motion is linear in progress.
        this(scene, duration, fromX, toX, fromY, toY, null, sprite, kind);
    }

    private DriftModifier(FallingScene scene, float duration, float fromX, float toX, float fromY, float toY,
                          EaseFunction ease, SimpleSprite sprite, int kind) {
        super(duration);
        this.scene = scene;
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.ease = ease;
        this.sprite = sprite;
        this.kind = kind;
    }

    @Override
    protected void apply(float progress, Entity entity) {
        // Example: from (0, 100) to (200, 300) at progress 0.25 with no ease puts the entity at
        // (50, 150).
        float t = ease != null ? ease.get(progress) : progress;
        // Moves the entity passed in, while removal always uses the sprite field.
        entity.x = fromX + (toX - fromX) * t;
        entity.y = fromY + (toY - fromY) * t;
    }

    @Override
    protected void onFinished(Entity entity) {
        scene.removeSprite(sprite);
    }
}
