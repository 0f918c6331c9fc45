/*
 * A no-argument signal that the startup work is done.
 */
package callbacks;

/**
 * Told when the launch is ready.
 */
public interface StartupCallback {
    void onReady();
}
