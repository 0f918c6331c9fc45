/*
 * Narrows the consent package's callback to one method, so a closed form and a finished check
 * reach implementers the same way.
 */
package callbacks;

/**
 * Checks whether consent is still needed; a closed consent form leads to the same check.
 */
public interface ConsentCallback extends consent.ConsentCallback {
    void onConsentChecked();

    @Override
    default void onConsentClosed() {
        onConsentChecked();
    }
}
