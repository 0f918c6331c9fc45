// Stand-in for the image cropper's view; only its result type is used.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public static class CropResult {
        /** The saved image. */
        public final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }
    }
}
