// Stand-in for the 2D engine's helpers: debug logging and region creation from assets.
package core;

import android.content.Context;
import android.util.Log;

import atlases.BuildableTextureAtlas;
import atlases.TextureAtlas;
import regions.TextureRegion;
import regions.TiledRegion;

public class EngineUtils {
    public static void log(String message) {
        Log.d("GameEngine", message);
    }

    /** A region covering the whole atlas, which was sized from the asset's bounds. */
    public static TextureRegion createFromAsset(TextureAtlas atlas, Context context, String asset) {
        TextureRegion region = new TextureRegion(atlas, asset, atlas.width, atlas.height);
        atlas.regions.add(region);
        return region;
    }

    /** The atlas split into columns equal tiles in one row. */
    public static TiledRegion createTiledFromAsset(BuildableTextureAtlas atlas, Context context, String asset, int columns) {
        TiledRegion region = new TiledRegion(atlas, asset, (float) atlas.width / columns, atlas.height, columns);
        atlas.regions.add(region);
        return region;
    }
}
