// Stand-in for the ads SDK's ad request.
package request;

import android.os.Bundle;

public final class AdRequest {
    public final Bundle extras;

    public AdRequest(AdRequestBuilder builder) {
        this.extras = builder.extras;
    }
}
