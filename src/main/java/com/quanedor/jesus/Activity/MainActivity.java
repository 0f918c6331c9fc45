/*
 * Hosts the main drawer-based screen. It sets up the toolbar and navigation drawer, shows the home
 * fragment, starts LoadTask jobs 1 and 2 (and job 0 while AppData is not marked installed), and
 * asks a review manager for a review flow on create and on every resume. Drawer choices go through
 * navigateTo, which puts a fragment into flContent, opens a share chooser or calls
 * requestInAppReview. The custom menu item opens the crop screen, and onActivityResult copies the
 * cropped image into the app's data folder, records its name in WHITE_LIST and
 * AppConfig.backgroundList, and makes it the wallpaper. State is shared through static AppConfig
 * fields, the AppData singleton, PreferenceStore and the running WallpaperService instance.
 */
package com.quanedor.jesus.Activity;

import fragments.AboutFragment;
import fragments.HomeFragment;

import ads.AppConfig;

import falling.InputController;

import model.WallpaperItem;

import prefs.PreferenceStore;

import adkit.AdView;

import navigation.NavigationItemListener;

import component.ReviewComponent;

import builders.ReviewComponentBuilder;

import listeners.DialogClickListener;
import listeners.LayoutListener;
import listeners.ReviewListener;
import listeners.ToastCloser;

import review.ReviewManager;
import review.ReviewManagerProvider;
import review.ReviewModule;

import remote.ReviewRunnable;

import com.quanedor.jesus.application.AppData;
import com.google.android.play.core.tasks.Task;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.BackStackRecord;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewException;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.jesus.christ.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import loaders.LoadTask;

import playservice.ReviewLogger;
import playservice.ReviewProvider;
import playservice.ReviewService;

import reviewclient.InAppReviewHelper;

import reviewerrors.ReviewErrorCodes;

import tasks.CompleteListener;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

import completion.ReviewCompleteListener;

import helpers.MobileAdsHelper;
import helpers.ReviewRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationItemListener, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0x00000000;
    /**
     * Created on the first home navigation and reused after that, so later home selections put the
     * same instance back into flContent.
     */
    public HomeFragment homeFragment;
    public NavigationView navigationView;
    /**
     * Set in onCreate. onResume depends on it, so it must be assigned before the first resume.
     */
    public ReviewManager reviewManager;
    /**
     * Null until onCreateOptionsMenu runs, which is why navigateTo checks it before showing it.
     */
    public MenuItem actionCustomItem;
    public MenuItem lastMenuItem = null;

    public boolean initialized = false;
    /**
     * Created in onCreate and added to adViewContainer, whose global layout events go to a
     * LayoutListener.
     */
    public AdView adView;
    public FrameLayout adViewContainer;

    /**
     * Only request 203, the crop screen started from onOptionsItemSelected, changes any state. A
     * non-OK result for request 5678 is only logged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        CropImageView.CropResult result = null;
        switch (requestCode) {
            case 5678:
                if (resultCode != Activity.RESULT_OK) {
                    Log.d("sam debug update",
                        "Update flow failed! Result code: " + resultCode);
                }
                break;
            case 203:
                // result of the crop image screen
                if (intent != null) {
                    result = (CropImage.ActivityResult) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                }
                if (resultCode == RESULT_OK) {
                    // Any exception in this block is only printed, and steps that already ran stay
                    // done.
                    try {
                        Uri resultUri = result.uri;
                        String path = resultUri.getPath();
                        if (path != null) {
                            String[] arrName = path.split("/");
                            // The new name is p followed by the list size plus one. For example,
                            // with 7 entries in backgroundList the new background is named p8.
                            String name = "p" + (AppConfig.backgroundList.size() + 1);
                            // Only the last path segment of the result URI is used, and it is
                            // looked up in AppConfig.CACHE_DIR.
                            AppConfig.copyFile(AppConfig.CACHE_DIR + arrName[arrName.length - 1],
                                "/data/data/com.quanedor.jesus.christ/files/data/" + name);
                            String whiteList = AppData.getInstance().getWhiteList();
                            // WHITE_LIST is a comma-joined list of names, so the new name is
                            // appended after a comma.
                            whiteList += ("," + name);
                            PreferenceStore.getInstance().putString("WHITE_LIST", whiteList);
                            // Code 1 is the one used with the wallpaper image.
                            // UnlockWallpaperActivity uses 2 for the lock-screen image.
                            AppData.getInstance().onImageChanged(1);
                            Log.d("sam debug", "new custom bg named " + name);
                            File file = new File(resultUri.getPath());
                            // deleteOnExit only marks the file for removal when the VM exits, so
                            // the cropped file stays until then.
                            file.deleteOnExit();
                            // Adding the item here grows backgroundList by one, so the next crop
                            // gets the next number.
                            AppConfig.backgroundList.add(new WallpaperItem(name));
                            AppConfig.wallpaperImage = name;
                            // The running wallpaper is switched only if the service instance
                            // exists; otherwise only wallpaperImage records the choice.
                            if (WallpaperService.instance != null) {
                                WallpaperService.instance.scene.config.setBackground(AppConfig.wallpaperImage);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        HomeFragment homeFragment = (HomeFragment) mFragments.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        if (homeFragment != null && homeFragment.mHost != null && homeFragment.mAdded && AppData.getInstance().openTimes > 3) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.exit_title)
                    .setMessage(getResources().getString(R.string.exit_des))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setNeutralButton(android.R.string.cancel, new DialogClickListener(this, 1))
                    .setPositiveButton(R.string.Rate, new DialogClickListener(this, 2))
                    .setNegativeButton("NO", new DialogClickListener(this, 3)).show();
        } else if (homeFragment != null && homeFragment.mHost != null && homeFragment.mAdded) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle onOutState, PersistableBundle outPersistentState) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adViewContainer.addView(adView);
        adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        // LoadTask code 0 runs only while AppData.installed is false.
        if (!AppData.getInstance().installed) {
            new LoadTask(this, 0).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        navigationView = (NavigationView) findViewById(R.id.master_fragment_container);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView) findViewById(R.id.master_fragment_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // register the toggle with the drawer and sync its indicator with the drawer state
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar);
        // The drawer's listener list may not exist yet, so it is created before the toggle is
        // added.
        if (drawer.mListeners == null) {
            drawer.mListeners = new ArrayList();
        }
        drawer.mListeners.add(toggle);
        View dl = drawer.findDrawerWithGravity(GravityCompat.START);
        // Position 1.0 draws the indicator in its open-drawer state and 0.0 in its closed state,
        // matching whether the start drawer is open now.
        if (dl != null ? DrawerLayout.isDrawerOpen(dl) : false) {
            toggle.setPosition(1.0f);
        } else {
            toggle.setPosition(0.0f);
        }
        View dl2 = drawer.findDrawerWithGravity(GravityCompat.START);
        // i is the indicator's content description. It is the close text when the start drawer is
        // open, and the open text otherwise, including when there is no start drawer.
        int i = dl2 != null ? DrawerLayout.isDrawerOpen(dl2) ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
        // Setting mWarnedForDisplayHomeAsUp after the warning means it is logged at most once for
        // this toggle.
        if (!(toggle.mWarnedForDisplayHomeAsUp || toggle.mActivityImpl.isNavigationVisible())) {
            Log.w("ActionBarDrawerToggle",
                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.mWarnedForDisplayHomeAsUp = true;
        }
        toggle.mActivityImpl.setActionBarUpIndicator(toggle.mSlider, i);
        this.navigationView.setNavigationItemSelectedListener(this);
        // Home is the first screen, and navigateTo also checks its drawer item.
        navigateTo(R.id.nav_home);

        float width;
        int height;
        Display display;
        DisplayMetrics metricsWithSize = new DisplayMetrics();
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metricsWithSize);
        width = (float) metricsWithSize.widthPixels;
        float height2 = (float) metricsWithSize.heightPixels;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // getMetrics gives the usable height (x) and getRealMetrics the full display height (y).
        // For example, y 2340 and x 2208 give height 132, so height3 = 2208 + 132 = 2340. If y is
        // not larger, nothing is added.
        int x = metrics.heightPixels;
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getRealMetrics(metrics);
        int y = metrics.heightPixels;
        // add the height hidden by system bars to get the full screen height
        height = y > x ? y - x : 0;
        float height3 = height2 + height;
        int orientation = getResources().getConfiguration().orientation;

        // The size and orientation reach the wallpaper scene only when the service is already
        // running. Otherwise they are dropped.
        if (WallpaperService.instance != null) {
            InputController inputController = WallpaperService.instance.scene.config;
            inputController.width = width;
            inputController.height = height3;
            inputController.orientation = orientation;
        }

        // Jobs 1 and 2 run on the shared parallel pool on every create, so the order in which they
        // finish is not fixed.
        new LoadTask(this, 1).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        new LoadTask(this, 2).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        ReviewComponent component;
        // The review component is built once per process while holding the lock on
        // ReviewManagerProvider, so concurrent callers share one instance. It uses the application
        // context, or this activity when that is null.
        synchronized (ReviewManagerProvider.class) {
            if (ReviewManagerProvider.component == null) {
                ReviewComponentBuilder builder =
                    new ReviewComponentBuilder(null);
                Context applicationContext = this.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = this;
                }
                builder.module =
                    new ReviewModule(applicationContext);
                ReviewManagerProvider.component = builder.build();
            }
            component = ReviewManagerProvider.component;
        }

        reviewManager = ((ReviewManager) (
            (ReviewProvider) component.managerProvider).get());
        // The review flow result is delivered to ReviewListener code 1 on the main-thread
        // executor, through the listener queue that notifyListeners then processes.
        Task task = reviewManager.requestReviewFlow();
        task.listenerQueue.add(
            new CompleteListener(TaskExecutors.MAIN_THREAD,
                new ReviewListener(this, 1)));
        task.notifyListeners();
        // The review is also requested straight away when openTimes is a multiple of 4, for
        // example 4 or 8.
        if (AppData.getInstance().openTimes % 4 == 0) {
            this.requestInAppReview();
        }
    }

    @Override
    public final void onResume() {
        // onCreate is followed by onResume, so at launch two review flows are requested: code 1
        // from create and code 0 from here. Glide's memory cache is also cleared on every resume.
        super.onResume();
        Task task = reviewManager.requestReviewFlow();
        task.listenerQueue.add(
            new CompleteListener(TaskExecutors.MAIN_THREAD,
                new ReviewListener(this, 0)));
        task.notifyListeners();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The inflated custom item is kept so navigateTo can make it visible.
        getMenuInflater().inflate(R.menu.main, menu);
        actionCustomItem = menu.findItem(R.id.action_custom);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The crop activity starts with default options and no source, under request 203, which
        // onActivityResult handles. The hint toast is passed to ToastCloser 1000 ms later. Every
        // item, including this one, is then passed to the superclass.
        if (item.getItemId() == R.id.action_custom) {
            CropImageOptions options = new CropImageOptions();
            options.validate();
            options.validate();
            Intent intent = new Intent();
            intent.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(intent, 203);
            Toast toast =
                Toast.makeText(this, "Select Camera to take a photo.", Toast.LENGTH_SHORT);
            toast.show();
            new Handler().postDelayed(new ToastCloser(toast, 0), 1000);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adShown lasts only until this activity is destroyed. UnlockWallpaperActivity sets it
        // when a reward is earned.
        AppConfig.adShown = false;
        Glide.get(this).clearMemory();
        AppData.getInstance();
        String whiteList = AppData.getWhiteList();
        if (!whiteList.contains(AppConfig.wallpaperImage)) {
            PreferenceStore.getInstance()
                .putString("WHITE_LIST", whiteList + "," + AppConfig.wallpaperImage);
        }
        AppConfig.backgroundList.clear();
    }

    /**
     * Checks the drawer item for i and runs its action. After that, for every id, including ids
     * with no case, it shows the custom menu item and closes the drawers.
     */
    public final void navigateTo(int i) {
        if (this.navigationView != null) {
            this.navigationView.setCheckedItem(i);
        }
        switch (i) {
            case R.id.nav_home:
                if (this.homeFragment == null) {
                    HomeFragment homeFragment = new HomeFragment(0);
                    homeFragment.appData = QUANEDORApplication.appData;
                    homeFragment.adsHelper = new MobileAdsHelper(this);
                    this.homeFragment = homeFragment;
                }
                // Home is put into flContent under its class name as tag, which is the tag
                // onBackPressed searches for, and it is not added to the back stack.
                BackStackRecord homeTransaction = new BackStackRecord(mFragments.getSupportFragmentManager());
                homeTransaction.doAddOp(R.id.flContent, this.homeFragment,
                    this.homeFragment.getClass().getName(), 2);
                // commitInternal(true) is the commit that allows state loss, so it does not throw
                // when state has already been saved.
                homeTransaction.commitInternal(true);
                break;
            case R.id.nav_about:
                AboutFragment aboutFragment = new AboutFragment();
                BackStackRecord aboutTransaction = new BackStackRecord(mFragments.getSupportFragmentManager());
                aboutTransaction.doAddOp(R.id.flContent, aboutFragment, null, 2);
                // About is added to the back stack, so in onBackPressed the home fragment is no
                // longer found as added and the default back handling pops back to home.
                aboutTransaction.addToBackStack(AboutFragment.class.getName());
                aboutTransaction.commitInternal(true);
                break;
            case R.id.nav_rate_config:
                requestInAppReview();
                break;
            case R.id.nav_share:
                // The share text is the store listing address built from this package name. If the
                // chooser fails to start, the error is only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String title = "Subject Here";
                    String shareMessage =
                        "http://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
        if (actionCustomItem != null) {
            actionCustomItem.setVisible(true);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
    }

    /**
     * The review request wraps an InAppReviewHelper built on the application context, or on this
     * activity when that is null. If the helper has no review service, the task fails at once with
     * a ReviewException for code -1. Otherwise the service runs a ReviewRunnable and the task
     * comes from a TaskCompletionSource. In both cases ReviewCompleteListener code 9 gets the task
     * together with the request.
     */
    public final void requestInAppReview() {

        Context applicationContext = this.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }

        final InAppReviewHelper reviewHelper = new InAppReviewHelper(applicationContext);

        Looper looper = Looper.getMainLooper();
        Handler mainHandler = new Handler(looper);
        Context applicationContext2 = this.getApplicationContext();
        Context context2 = (applicationContext2 != null) ? applicationContext2 : this;
        InAppReviewHelper reviewHelper2 = new InAppReviewHelper(context2);

        final ReviewRequest flyingRequest = new ReviewRequest(reviewHelper2);
        InAppReviewHelper client = (InAppReviewHelper) flyingRequest.client;
        ReviewLogger logger = InAppReviewHelper.logger;
        logger.info("requestInAppReview (%s)", new Object[]{client.packageName});
        ReviewService service = client.service;
        Task task;
        if (service == null) {
            // no usable Play Store: fail the review task right away
            logger.error("Play Store app is either not installed or not the official version");
            String errorText;
            // The error name and its reference anchor are added to the message only when
            // ReviewErrorCodes has an entry for -1.
            if (!ReviewErrorCodes.errorNames.containsKey(-1)) {
                errorText = "";
            } else {
                String errorName = (String) ReviewErrorCodes.errorNames.get(-1);
                String errorAnchor = (String) ReviewErrorCodes.errorAnchors.get(-1);
                errorText = errorName
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + errorAnchor + ")";
            }
            String message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1, errorText);
            ReviewException exception = new ReviewException(message);
            task = new Task(5);
            task.setException(exception);
        } else {
            TaskCompletionSource source = new TaskCompletionSource();
            service.execute(new ReviewRunnable(client, source, source, 3), source);
            // The listener below is attached to the source's task, so it runs once the source's
            // task completes.
            task = source.task;
        }
        task.addOnCompleteListener(new ReviewCompleteListener(this, 9, flyingRequest));
    }
}
