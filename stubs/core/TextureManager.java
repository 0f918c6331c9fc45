// Stand-in for the 2D engine's texture manager: only records the loaded atlases.
package core;

import java.util.ArrayList;

import atlases.TextureAtlas;

public class TextureManager {
    public final ArrayList loaded = new ArrayList();

    public void loadTexture(TextureAtlas atlas) {
        atlas.load();
    }
}
