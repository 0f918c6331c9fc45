// Stand-in for Glide's RequestBuilder: loads a file path or file Uri (model) into an ImageView; a missing file leaves it empty.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestBuilder {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class resourceClass;
    public final Context context;
    /** The model: a file path or a file Uri. */
    public Object model;
    /** Whether the model was set. */
    public boolean isModelSet;
    public boolean skipMemoryCache;
    public Object diskCacheStrategy;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    /** Skips the memory cache. */
    public RequestBuilder skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    /**
     * Decodes the file synchronously on the calling thread and sets the image at once, unlike
     * Glide, which loads asynchronously and sets the image later.
     */
    public void into(ImageView view) {
        String path = model instanceof Uri ? ((Uri) model).getPath() : String.valueOf(model);
        Bitmap bitmap = skipMemoryCache ? null : glide.memoryCache.get(path);
        if (bitmap == null) {
            bitmap = isModelSet ? BitmapFactory.decodeFile(path) : null;
            if (bitmap != null && !skipMemoryCache) {
                glide.memoryCache.put(path, bitmap);
            }
        }
        if (bitmap == null) {
            view.setImageDrawable(null);
        } else {
            view.setImageBitmap(bitmap);
        }
    }
}
