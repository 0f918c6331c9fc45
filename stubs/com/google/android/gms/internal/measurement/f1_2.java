// Stand-in for the analytics measurement client (obfuscated name): runs logging operations and keeps the events locally.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public final class f1_2 {
    public final Context context;
    public final ArrayList<z0_2> events = new ArrayList<>();

    public f1_2(Context context) {
        this.context = context;
    }

    /** Runs an operation: a logged event is recorded. */
    public void b(z0_2 event) {
        events.add(event);
        Log.d("FirebaseAnalytics", "event " + event.name + " " + event.params);
    }
}
