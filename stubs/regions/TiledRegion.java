// Stand-in for the 2D engine's tiled texture region: a row of equally sized animation tiles.
package regions;

public class TiledRegion extends BaseRegion {
    public final int tileCount;

    /** width and height are those of one tile. */
    public TiledRegion(Object texture, String source, float width, float height, int tileCount) {
        super(texture, source, width, height);
        this.tileCount = tileCount;
    }

    public TiledRegion copy() {
        return new TiledRegion(texture, source, width, height, tileCount);
    }
}
