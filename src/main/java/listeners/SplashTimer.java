/*
 * Counts down once for the splash's delay, then hands over from the splash to the main screen.
 */
package listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;

/**
 * Ends the splash screen after its delay: the main screen opens and the splash closes.
 */
public final class SplashTimer extends CountDownTimer {
    public final Splash splash;

    public SplashTimer(Splash splash, int millis) {
        // Passing the delay as both the total and the interval means at most one tick fires, and
        // onTick is empty, so only onFinish matters.
        super(millis, millis);
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        splash.startActivity(new Intent(splash, MainActivity.class));
        // Finishing the splash after starting the main screen keeps it off the back stack, so Back
        // from the main screen does not return to it.
        splash.finish();
    }
}
