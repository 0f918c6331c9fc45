/*
 * Single-method callback taking a boxed Boolean, so the value it receives may be null.
 */
package callbacks;

/**
 * Told the result of the launch's consent check: whether the consent form is showing.
 */
public interface ResultCallback {
    void onResult(Boolean isShowing);
}
