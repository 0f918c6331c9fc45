// Stand-in for the 2D engine's font factory: loads the typeface from the app's assets. Its package is font, not the
// fonts that FallingScene named: Robolectric takes the first fonts/ folder on the class path as its system fonts.
package font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.ArrayList;

import core.TextureManager;
import options.TextureOptions;

public class FontFactory {
    private static String basePath = "";

    public static void setAssetBasePath(String path) {
        basePath = path;
    }

    /** Loads basePath + "font.ttf". */
    public static SimpleFont createFromAsset(ArrayList fontManager, TextureManager textureManager, TextureOptions options,
            AssetManager assets, float size, int color) {
        Typeface typeface = Typeface.createFromAsset(assets, basePath + "font.ttf");
        return new SimpleFont(fontManager, typeface, size, color);
    }
}
