// Stand-in for the analytics log-event operation (obfuscated name).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class z0_2 {
    public final f1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public z0_2(f1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }
}
