// Stand-in for the 2D engine's sprite: an entity showing one texture region with a tint color.
package sprites;

import colors.ColorRgba;
import entities.Entity;
import regions.BaseRegion;

public class SimpleSprite extends Entity {
    public final BaseRegion region;
    public final Object vertexBufferManager;
    public final ColorRgba color = new ColorRgba(1f, 1f, 1f, 1f);
    public int packedColor = 0xFFFFFFFF;

    public SimpleSprite(float x, float y, BaseRegion region, Object vertexBufferManager) {
        super(x, y);
        this.region = region;
        this.vertexBufferManager = vertexBufferManager;
        width = region.width;
        height = region.height;
    }

    /** Packs color into packedColor as ARGB. */
    public void refreshColor() {
        packedColor = (channel(color.alpha) << 24) | (channel(color.red) << 16)
                | (channel(color.green) << 8) | channel(color.blue);
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
