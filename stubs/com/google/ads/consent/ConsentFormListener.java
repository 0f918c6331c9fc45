// Stand-in for the consent SDK's form listener; c() is told the form loaded, d() that it opened.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }

    public void c() {
    }

    public void d() {
    }
}
