/*
 * Timer callback that starts a ring sprite's outward flight once its delay has passed.
 */
package falling;

import sprites.AnimatedSprite;
import timers.TimerCallback;
import timers.TimerHandler;

/**
 * Sends a ring sprite from the ring's centre (x, y) out to its point on the circle (cX, cY),
 * where it is removed.
 */
public final class RingSpriteTimer implements TimerCallback {
    public final FallingScene scene;
    public final AnimatedSprite sprite;
    public final float cX;
    public final float cY;
    public final float x;
    public final float y;

    public RingSpriteTimer(FallingScene scene, AnimatedSprite sprite, float cX, float cY, float x, float y) {
        this.scene = scene;
        this.sprite = sprite;
        this.cX = cX;
        this.cY = cY;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onTimePassed(TimerHandler handler) {
        // A one-second linear drift of kind 1 from (x, y) to (cX, cY). DriftModifier's end removes
        // the sprite.
        sprite.registerEntityModifier(new DriftModifier(scene, 1f, x, cX, y, cY, sprite, 1));
    }
}
