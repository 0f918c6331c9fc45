// Stand-in for the 2D engine's texture options: only whether alpha is premultiplied.
package options;

public class TextureOptions {
    public static final TextureOptions premultiplied = new TextureOptions(true), standard = new TextureOptions(false);

    public final boolean premultiplyAlpha;

    private TextureOptions(boolean premultiplyAlpha) {
        this.premultiplyAlpha = premultiplyAlpha;
    }
}
