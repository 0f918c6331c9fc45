/*
 * DriftModifier whose target is chosen again on every reset from the stored pixel, dis and timer.
 * The sprite never leaves the scene through it.
 */
package falling;

import entities.Entity;
import sprites.SimpleSprite;

/**
 * Moves the sprite to the target that createParticle picked. The sprite stays when it arrives, and
 * a reset (a loop starting over) picks the next target from where it stands, so it wanders on.
 */
public final class WanderModifier extends DriftModifier {
    public final int pixel;
    public final float timer;
    public final float dis;

    public WanderModifier(FallingScene scene, float duration, float fromX, float toX, float fromY, float toY,
                          SimpleSprite sprite, int pixel, float timer, float dis) {
        super(scene, duration, fromX, toX, fromY, toY, sprite, 0);
        this.pixel = pixel;
        this.timer = timer;
        this.dis = dis;
    }

    /**
     * Empty, so the sprite is not removed at the end of each leg.
     */
    @Override
    protected void onFinished(Entity entity) {
    }

    @Override
    public void reset() {
        // The base reset runs first and the fields are replaced after, so the next pass moves
        // between the new points.
        super.reset();
        // A throwaway modifier: only its duration and end points are copied, and this instance
        // stays registered on the sprite.
        WanderModifier next = scene.createParticle(pixel, sprite, dis, timer);
        duration = next.duration;
        fromX = next.fromX;
        toX = next.toX;
        fromY = next.fromY;
        toY = next.toY;
    }
}
