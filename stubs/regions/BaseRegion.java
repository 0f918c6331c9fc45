// Stand-in for the 2D engine's texture region: an area of a texture loaded from an asset.
package regions;

public class BaseRegion {
    public final Object texture;
    public final String source;
    public final float width;
    public final float height;

    public BaseRegion(Object texture, String source, float width, float height) {
        this.texture = texture;
        this.source = source;
        this.width = width;
        this.height = height;
    }
}
