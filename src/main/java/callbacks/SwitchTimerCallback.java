/*
 * Timer callback that replaces a butterfly's current flight with a new wander move built by the
 * scene.
 */
package callbacks;

import entities.Entity;
import falling.FallingScene;
import sprites.SimpleSprite;
import timers.TimerCallback;
import timers.TimerHandler;

/**
 * A butterfly's timer: each time it fires, the butterfly flies off to a new spot nearby.
 */
public final class SwitchTimerCallback implements TimerCallback {
    public final FallingScene scene;
    public final int kind;
    public final Entity sprite;

    public SwitchTimerCallback(FallingScene scene, int kind, Entity sprite) {
        this.scene = scene;
        this.kind = kind;
        this.sprite = sprite;
    }

    @Override
    public void onTimePassed(TimerHandler handler) {
        // Clearing first drops the flight still under way, so only the new move drives the sprite.
        sprite.entityModifiers.clear();
        // The sprite must be a SimpleSprite or the cast throws. The arguments match
        // WanderModifier.reset's order, so pixel is 300, dis is 150 and timer is 4f.
        sprite.registerEntityModifier(scene.createParticle(300, (SimpleSprite) sprite, 150, 4f));
    }
}
