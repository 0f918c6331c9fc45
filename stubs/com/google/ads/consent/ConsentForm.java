// Stand-in for the consent SDK's form: a plain dialog whose buttons are the options its builder asked for.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public final class ConsentForm {
    public final Builder builder;
    public AlertDialog dialog;

    public ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form; it needs the privacy policy URL. */
    public void load() {
        // Reports at once on the calling thread, failing only for a null URL; the SDK's form loads
        // a web page and answers later.
        if (builder.privacyUrl == null) {
            builder.listener.onConsentFormError("No privacy policy URL.");
        } else {
            builder.listener.onConsentFormLoaded();
        }
    }

    /** Shows the form. */
    public void show() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context)
            .setTitle("Ads")
            .setMessage("See " + builder.privacyUrl + " for how your data is used. Which ads may be shown?")
            .setCancelable(false);
        if (builder.personalized) {
            dialogBuilder.setPositiveButton("Personalized", (d, w) -> close(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalized) {
            dialogBuilder.setNegativeButton("Non-personalized", (d, w) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog = dialogBuilder.show();
        builder.listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        // Always passes false for userPrefersAdFree, as this dialog has no ad-free button.
        builder.listener.onConsentFormClosed(status, false);
    }

    public static final class Builder {
        public final Context context;
        public final URL privacyUrl;
        public ConsentFormListener listener;
        public boolean personalized;
        public boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder withPersonalizedAdsOption() {
            this.personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder withNonPersonalizedAdsOption() {
            this.nonPersonalized = true;
            return this;
        }
    }
}
