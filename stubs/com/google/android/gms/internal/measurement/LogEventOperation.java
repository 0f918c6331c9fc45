// Stand-in for the analytics log-event operation.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class LogEventOperation {
    public final MeasurementClient client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public LogEventOperation(MeasurementClient client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }
}
