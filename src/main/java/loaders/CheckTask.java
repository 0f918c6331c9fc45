/*
 * Checks for a network off the main thread and, back on the main thread, tells the splash that the
 * consent check is done. With a callback, the callback is told whether a form is needed and the
 * device is online. Without one, the task shows the consent form itself in that case.
 */
package loaders;

import android.content.Context;
import android.os.AsyncTask;

import com.quanedor.jesus.Activity.Splash;

import ads.AppConfig;
import callbacks.ResultCallback;

/**
 * The launch's consent check. The first task reports whether consent is needed; the second, run
 * only with a network, shows the consent form where it is.
 */
public final class CheckTask extends AsyncTask<String, Void, Boolean> {
    public final Context context;
    public final ResultCallback callback;

    public CheckTask(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public CheckTask(Splash splash) {
        this(splash, null);
    }

    @Override
    protected Boolean doInBackground(String... args) {
        return AppConfig.isNetworkAvailable(context);
    }

    @Override
    protected void onPostExecute(Boolean online) {
        // The context must be the Splash: this cast throws otherwise, whichever constructor was
        // used.
        Splash splash = (Splash) context;
        splash.onConsentChecked();
        if (callback != null) {
            callback.onResult(splash.consentRequired && online);
        } else if (splash.consentRequired && online) {
            AppConfig.showConsentForm(splash, splash);
        }
    }
}
