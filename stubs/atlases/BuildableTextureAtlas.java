// Stand-in for the 2D engine's buildable texture atlas: build() only checks that the regions fit.
package atlases;

import core.TextureManager;
import options.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import regions.BaseRegion;

public class BuildableTextureAtlas extends TextureAtlas {
    public boolean built;

    public BuildableTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
        super(manager, width, height, options);
    }

    public void build(Object builder) throws TextureAtlasBuilderException {
        // The builder is ignored and nothing is packed; each region is only checked alone against
        // the atlas size.
        for (Object item : regions) {
            BaseRegion region = (BaseRegion) item;
            if (region.width > width || region.height > height) {
                throw new TextureAtlasBuilderException("Region " + region.source + " (" + region.width + "x"
                        + region.height + ") does not fit the " + width + "x" + height + " atlas");
            }
        }
        built = true;
    }
}
