/*
 * Receives the ads SDK's end of initialization and only writes a debug log line; it changes no
 * state.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Told by the ads SDK at launch that it is ready.
 */
public final class InitializationCallback implements MobileAds.InitListener {
    @Override
    public void onInitializationComplete() {
        Log.d("lena debug", "Mobile ads initialized");
    }
}
