// Stand-in for the mobile ads SDK's entry point: initialises at once and calls back on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public static boolean initialized;

    public interface InitListener {
        void onInitializationComplete();
    }

    public static void initialize(Context context, InitListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
