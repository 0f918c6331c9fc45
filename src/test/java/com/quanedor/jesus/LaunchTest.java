/*
 * Drives the launch screen and the main screen through Robolectric to check launch counting, ad
 * start-up, the consent form and when it appears, the navigation drawer, the banner, the review
 * and share actions, and the exit dialog. Each test sets static fields of AppConfig or AppData,
 * builds an activity with launch or start, and then idles the main looper so posted results exist
 * before it asserts. Every activity built here reads and writes the same static AppConfig fields,
 * so the @After method puts the consent fields back. Activities are built fresh for each scenario,
 * so one test can cover several launches in a row.
 */
package com.quanedor.jesus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quanedor.jesus.application.AppData;

import com.google.ads.consent.ConsentStatus;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.jesus.christ.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ads.AppConfig;
import fragments.AboutFragment;
import prefs.PreferenceStore;

/** Jobs 1, 2, 11, 12, 13 and 17: launch, consent form, drawer, banner, review, share, exit dialog. */
public class LaunchTest extends AppTestBase {
    /**
     * Toast text for a failed in-app review; the same text is expected after the drawer's rate
     * item and after the automatic review on the fourth launch.
     */
    static final String NO_REVIEW = "Review is not available on this device.";

    /**
     * Runs before each test so the executor override is in place before any activity starts its
     * tasks during setup().
     */
    @Before
    public void runTasksInOrder() {
        // The launch's check tasks and the main screen's load tasks run at once, their results on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Restores the start values so the next test's launch sees no consent requirement or stored
     * choice left by this one.
     */
    @After
    public void resetConsent() {
        AppConfig.npaEnabled = false;
        AppConfig.consentStatus = ConsentStatus.UNKNOWN;
        AppConfig.dataUrl = "";
    }

    /**
     * Builds and resumes the launch activity, then drains the main looper so its posted check
     * results, dialogs and log lines exist; it returns the activity so callers can read
     * consentRequired.
     */
    static Splash launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void launchCountsStartsAdsAndStoresTheConsentChosen() {
        AppConfig.npaEnabled = true;
        AppConfig.dataUrl = "https://example.invalid/privacy";
        Splash splash = launch();
        assertEquals(1, PreferenceStore.getInt("OPEN_TIMES", 0));
        assertTrue(ShadowLog.getLogsForTag("lena debug").stream().anyMatch(l -> l.msg.equals("Mobile ads initialized")));
        assertTrue(splash.consentRequired);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The negative button is the non-personalised choice; after idling, the stored status and
        // the "npa" extra of "1" on a built ad request show that the choice reaches ad requests.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, AppConfig.consentStatus);
        assertFalse(splash.consentRequired);
        assertEquals("1", AppConfig.buildAdRequest().extras.getString("npa"));

        launch();
        assertEquals(2, PreferenceStore.getInt("OPEN_TIMES", 0));
        QUANEDORApplication.appData = null; // a new process reads the saved count
        launch();
        assertEquals(3, AppData.getInstance().openTimes);
    }

    @Test
    public void consentFormOnlyWhereRequiredWithNetworkAndPolicyUrl() {
        AppConfig.npaEnabled = true;
        AppConfig.dataUrl = "https://example.invalid/privacy";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info for mobile leaves the device without a connection as the launch's
        // check sees it.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertTrue(launch().consentRequired);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Brings back a connected mobile network, so the remaining cases differ only in URL,
        // stored status and npaEnabled.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));

        AppConfig.dataUrl = "";
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppConfig.dataUrl = "https://example.invalid/privacy";
        AppConfig.consentStatus = ConsentStatus.PERSONALIZED;
        assertFalse(launch().consentRequired);
        AppConfig.npaEnabled = false;
        AppConfig.consentStatus = ConsentStatus.UNKNOWN;
        assertFalse(launch().consentRequired);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Presets the open count before building the main screen, since the automatic review and the
     * exit dialog both depend on it; idling lets the load tasks' results land.
     */
    static MainActivity start(int launches) {
        AppData.getInstance().openTimes = launches;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void drawerOpensPagesRatesSharesAndBannerIsRequested() {
        // On launch 1 the banner is the container's first child with exactly one request, and no
        // toast appears because no review is due.
        MainActivity main = start(1);
        assertSame(main.adView, main.adViewContainer.getChildAt(0));
        assertEquals(1, main.adView.requests.size());
        assertNull(ShadowToast.getTextOfLatestToast());

        View drawer = main.findViewById(R.id.master_fragment_container);
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // The drawer toggle is an ImageButton inside the toolbar with no id to find it by, so
        // every ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(View.VISIBLE, drawer.getVisibility());
        main.findViewById(R.id.nav_about).performClick();
        // Picking a page closes the drawer and puts About in place of Home in the fragment
        // manager.
        assertEquals(View.GONE, drawer.getVisibility());
        assertTrue(main.mFragments.getSupportFragmentManager().added.get(0) instanceof AboutFragment);
        assertFalse(main.homeFragment.mAdded);
        main.onBackPressed(); // back from About is Home again
        assertTrue(main.homeFragment.mAdded && !main.isFinishing());
        main.findViewById(R.id.nav_about).performClick();
        main.findViewById(R.id.nav_home).performClick();
        assertTrue(main.homeFragment.mAdded);

        // Robolectric has no store app, so the review request fails; both the toast and the logged
        // failure message are checked.
        main.findViewById(R.id.nav_rate_config).performClick();
        assertEquals(NO_REVIEW, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("sam debug").stream().anyMatch(l -> l.msg.equals("in-app review failed: Review Error(-1): "
            + "Play Store app not found (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#PLAY_STORE_NOT_FOUND)")));

        main.findViewById(R.id.nav_share).performClick();
        // Share starts a chooser that wraps an intent whose EXTRA_TEXT is the store page link for
        // the app's own package.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.quanedor.jesus.christ",
            ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Presses back and returns the newest dialog, which is null when back finishes the activity
     * without asking.
     */
    static AlertDialog back(MainActivity main) {
        main.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idles after the click so the button's work, such as a started activity or a toast, is done
     * before the next assert.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogAfterMoreThanThreeLaunchesAndReviewEveryFourth() {
        MainActivity third = start(3);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(back(third));
        assertTrue(third.isFinishing());

        MainActivity main = start(4);
        assertEquals(NO_REVIEW, ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = back(main);
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        click(back(main), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.quanedor.jesus.christ", shadowOf(main).getNextStartedActivity().getDataString());
        int toasts = ShadowToast.shownToastCount();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app: the review instead
        click(back(main), DialogInterface.BUTTON_POSITIVE);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        click(back(main), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }
}
