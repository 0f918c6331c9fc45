// Stand-in for the 2D engine's font: a typeface with size and color, registered with the font manager.
package font;

import android.graphics.Typeface;

import java.util.ArrayList;

public class SimpleFont {
    public final ArrayList fontManager;
    public final Typeface typeface;
    public final float size;
    public final int color;

    public SimpleFont(ArrayList fontManager, Typeface typeface, float size, int color) {
        this.fontManager = fontManager;
        this.typeface = typeface;
        this.size = size;
        this.color = color;
    }

    public void load() {
        if (!fontManager.contains(this)) {
            fontManager.add(this);
        }
    }
}
