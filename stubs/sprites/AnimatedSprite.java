// Stand-in for the 2D engine's animated sprite: a sprite cycling through the tiles of a tiled region.
package sprites;

import regions.TiledRegion;

public class AnimatedSprite extends SimpleSprite {
    public long frameMillis;
    public int frame;
    private float pendingMillis;

    public AnimatedSprite(float x, float y, TiledRegion region, Object vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
    }

    /** Starts the frame animation, showing each tile for the given time. */
    public void setTimeoutMillis(long millis) {
        frameMillis = millis;
        frame = 0;
        pendingMillis = 0f;
    }

    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        int tileCount = ((TiledRegion) region).tileCount;
        if (frameMillis <= 0 || tileCount <= 0) {
            return;
        }
        pendingMillis += seconds * 1000f;
        long steps = (long) (pendingMillis / frameMillis);
        if (steps > 0) {
            pendingMillis -= steps * frameMillis;
            frame = (int) ((frame + steps) % tileCount);
        }
    }
}
