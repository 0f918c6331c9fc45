/*
 * Single-method callback; callbacks.ConsentCallback routes it to its own onConsentChecked.
 */
package consent;

/**
 * Told when the consent form closes, after AppConfig.consentStatus holds the choice.
 */
public interface ConsentCallback {
    void onConsentClosed();
}
