/*
 * Mutable pair of a drawable id and a title that the wheel adapter displays.
 */
package items;

/**
 * A wheel item: a particle or touch-effect image (a drawable id) and its title.
 */
public final class WallpaperItem {
    public int resId;
    public String title;
}
