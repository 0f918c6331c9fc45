// Stand-in for Glide's disk cache strategy constants.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /** Cache nothing on disk: the images are local files already. */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
