// Stand-in for the 2D engine's color: red, green, blue and alpha from 0 to 1.
package colors;

public class ColorRgba {
    /** White. */
    public static final ColorRgba DEFAULT = new ColorRgba(1f, 1f, 1f, 1f);

    public float red, green, blue, alpha;

    public ColorRgba(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void set(ColorRgba other) {
        red = other.red;
        green = other.green;
        blue = other.blue;
        alpha = other.alpha;
    }
}
