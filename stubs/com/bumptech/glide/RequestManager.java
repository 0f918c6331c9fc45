// Stand-in for Glide's RequestManager: holds the Glide instance (s) and the context (t).
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    public final Glide s;
    public final Context t;

    public RequestManager(Glide glide, Context context) {
        this.s = glide;
        this.t = context;
    }
}
