// Stand-in for the 2D engine's texture atlas: a sized texture holding regions; nothing is uploaded.
package atlases;

import java.util.ArrayList;

import core.TextureManager;
import options.TextureOptions;

public class TextureAtlas {
    public final TextureManager manager;
    public final int width;
    public final int height;
    public final TextureOptions options;
    public final ArrayList regions = new ArrayList();
    public boolean loaded;

    public TextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
        this.manager = manager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    /** Marks the atlas loaded and records it with the manager once. */
    public void load() {
        // Unlike the engine, which uploads the texture to the GPU, this only sets flags.
        loaded = true;
        if (manager != null && !manager.loaded.contains(this)) {
            manager.loaded.add(this);
        }
    }
}
