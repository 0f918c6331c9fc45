/*
 * Immutable width and height in pixels, as read from an image header by SceneTextures.boundsOf.
 */
package imaging;

/**
 * Pixel size of an image file.
 */
public final class ImageBounds {
    public final int width;
    public final int height;

    public ImageBounds(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
