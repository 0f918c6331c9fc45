// Stand-in for the image cropper's screen: with no source it lets the user pick an image, saves it in the app's
// cache folder and returns it under CROP_IMAGE_EXTRA_RESULT. It keeps the whole image (no crop frame).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    public static final int PICK_IMAGE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the source; any options passed in the bundle, such as output format or size,
        // are ignored.
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle == null ? null : (Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        if (source != null) {
            finishWith(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(Intent.createChooser(pick, "Select an image"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            finishWith(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Saves the image in the cache folder where the device keeps this app's files. */
    private void finishWith(Uri source) {
        File out = new File("/data/data/" + getPackageName() + "/cache/cropped" + System.currentTimeMillis() + ".jpg");
        out.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                // Copies the bytes unchanged into the .jpg file, where the library re-encodes the
                // cropped image in the options' format.
                os.write(buffer, 0, n);
            }
            setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(Uri.fromFile(out))));
        } catch (Exception e) {
            Log.e("CropImageActivity", "could not save the image", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
