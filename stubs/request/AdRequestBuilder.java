// Stand-in for the ads SDK's request builder: it collects the network extras.
package request;

import android.os.Bundle;

public final class AdRequestBuilder {
    public final int kind;
    public final Bundle extras = new Bundle();

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }

    public Object addExtrasBundle(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}
