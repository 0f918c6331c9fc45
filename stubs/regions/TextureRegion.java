// Stand-in for the 2D engine's single texture region (used for sprites and particles).
package regions;

public class TextureRegion extends BaseRegion {
    public TextureRegion(Object texture, String source, float width, float height) {
        super(texture, source, width, height);
    }

    public TextureRegion copy() {
        return new TextureRegion(texture, source, width, height);
    }
}
