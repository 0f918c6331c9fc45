// Stand-in for Firebase Analytics: events are recorded locally by its measurement client.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.MeasurementClient;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final MeasurementClient client;

    private FirebaseAnalytics(Context context) {
        this.client = new MeasurementClient(context);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context);
        }
        return instance;
    }
}
