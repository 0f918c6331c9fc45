package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import imaging.ImageBounds;

/**
 * FallingScene's textures: the loaded regions (a to t), the font (w), the engine that loaded
 * them (u) and the context whose assets they come from (v).
 */
public final class vn {
    public Object a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, w;
    public Object u;
    public Context v;

    /**
     * The pixel size of an asset image; an unreadable asset throws IllegalStateException.
     */
    public ImageBounds a(String assetName) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = v.getAssets().open(assetName)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException ex) {
            throw new IllegalStateException("missing asset " + assetName, ex);
        }
        return new ImageBounds(bounds.outWidth, bounds.outHeight);
    }
}
