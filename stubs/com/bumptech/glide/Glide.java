// Stand-in for Glide: decodes image files into ImageViews, with a small memory cache.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public final class Glide {
    private static Glide glide;
    public final HashMap<String, Bitmap> memoryCache = new HashMap<>();

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), context);
    }

    /** Clears the memory cache. */
    public void clearMemory() {
        // Glide throws when this is called off the main thread; this has no thread check.
        memoryCache.clear();
    }
}
