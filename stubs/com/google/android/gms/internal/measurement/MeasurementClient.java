// Stand-in for the analytics measurement client: runs logging operations and keeps the events locally.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public final class MeasurementClient {
    public final Context context;
    public final ArrayList<LogEventOperation> events = new ArrayList<>();

    public MeasurementClient(Context context) {
        this.context = context;
    }

    /** Runs an operation: a logged event is recorded. */
    public void execute(LogEventOperation event) {
        events.add(event);
        Log.d("FirebaseAnalytics", "event " + event.name + " " + event.params);
    }
}
