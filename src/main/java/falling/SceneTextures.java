/*
 * Gathers the regions, tiled regions and font the falling scene draws with, along with the engine
 * and context they were loaded through. boundsOf measures an asset image by its header alone. It
 * needs context to be set first.
 */
package falling;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import core.GameEngine;
import font.SimpleFont;
import imaging.ImageBounds;
import regions.TextureRegion;
import regions.TiledRegion;

/**
 * FallingScene's textures: the regions loaded from the assets of the same names, the font, the
 * engine that loaded them and the context whose assets they come from.
 */
public final class SceneTextures {
    public TiledRegion buoma, buomb, musicButton;
    public TextureRegion tim2, star, redtim, yellowFirefly, blueFirefly, flowerOrchid, flowerLotus, flowerApricot,
        flowerDaisy, flowerSakura, snow, leaf, ribbon, candy1, candy2, gift, bell;
    public SimpleFont font;
    public GameEngine engine;
    public Context context;

    /**
     * The pixel size of an asset image; an unreadable asset throws IllegalStateException.
     */
    public ImageBounds boundsOf(String assetName) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = context.getAssets().open(assetName)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException ex) {
            // Only a failed open throws here; an image that opens but does not decode still
            // returns a size.
            throw new IllegalStateException("missing asset " + assetName, ex);
        }
        return new ImageBounds(bounds.outWidth, bounds.outHeight);
    }
}
