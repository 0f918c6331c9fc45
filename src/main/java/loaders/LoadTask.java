/*
 * Loads the main screen's data on a background thread, then publishes it on the main thread. kind
 * picks one of three jobs: install the shipped backgrounds, install and then list them into
 * AppConfig.backgroundList, or read the promo lines and copy their icons. install is shared and
 * guarded, so the list job can safely install first.
 */
package loaders;

import android.content.Context;
import android.os.AsyncTask;

import com.quanedor.jesus.application.AppData;

import com.quanedor.jesus.Activity.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import ads.AppConfig;
import model.AppInfo;
import model.WallpaperItem;
import prefs.PreferenceStore;

/**
 * The main screen's loading: 0 installs the shipped backgrounds on the first run, 1 lists the
 * backgrounds into AppConfig.backgroundList, 2 loads the more-apps list shipped as promo.txt and its icons.
 */
public final class LoadTask extends AsyncTask<String, Void, Object> {
    /**
     * Fixed paths under the application's private files folder. listBackgrounds, install and the
     * tests all use these same paths.
     */
    public static final String DATA_DIR = "/data/data/com.quanedor.jesus.christ/files/data/";
    public static final String PROMO_DIR = "/data/data/com.quanedor.jesus.christ/files/promo/";
    public final MainActivity activity;
    public final int kind;

    public LoadTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(String... args) {
        // Kind 0 returns null, so onPostExecute has nothing to publish. Kind 2 and any other kind
        // read the promo data.
        switch (kind) {
            case 0:
                install(activity);
                return null;
            case 1:
                // The list needs the installed files, so a first run installs before listing.
                install(activity);
                return listBackgrounds();
            default:
                return readPromoData(activity);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // This runs on the main thread, so the shared list is replaced here rather than in
        // doInBackground. clear and addAll keep the same list object for anyone holding it, and
        // AppData's onImageChanged(1) is called after the list is filled.
        if (kind == 1) {
            AppConfig.backgroundList.clear();
            AppConfig.backgroundList.addAll((ArrayList) result);
            AppData.getInstance().onImageChanged(1);
        } else if (kind == 2 && result != null) {
            String[] lines = (String[]) result;
            AppConfig.lastPromoId = lines[0];
            AppConfig.hotPackages = new ArrayList(Arrays.asList(lines[1].split(",")));
            AppData.getInstance().featuredApps.clear();
            for (String packageName : lines[2].split(",")) {
                AppInfo appInfo = new AppInfo();
                appInfo.packageName = packageName;
                AppData.getInstance().featuredApps.add(appInfo);
            }
        }
    }

    /**
     * On the first run, copies the shipped backgrounds (assets/backgrounds/pN.png) to files/data/pN
     * and adds them to WHITE_LIST.
     */
    public static synchronized void install(Context context) {
        // The method is static and synchronized, so two tasks calling it at once run it one after
        // the other; the second one then sees installed and returns without copying again.
        if (AppData.getInstance().installed) {
            return;
        }
        try {
            // FileOutputStream does not create missing folders, so the data folder must exist
            // before any copy.
            new File(DATA_DIR).mkdirs();
            String whiteList = AppData.getWhiteList();
            for (String asset : context.getAssets().list("backgrounds")) {
                // For example, backgrounds/p2.png becomes the file files/data/p2 and the name p2
                // in the white list.
                String name = asset.replace(".png", "");
                copyAsset(context, "backgrounds/" + asset, DATA_DIR + name);
                // Names already in the list are not added again, so a list holding p1 becomes
                // p1,p2,p3 with three shipped files.
                if (!whiteList.contains(name)) {
                    whiteList += "," + name;
                }
            }
            // The flags are set only after every copy has succeeded. An IOException skips them, so
            // the next call retries the whole install.
            PreferenceStore.putString("WHITE_LIST", whiteList);
            PreferenceStore.putInt("INSTALLED", 1);
            AppData.getInstance().installed = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the asset to the file at path. */
    static void copyAsset(Context context, String asset, String path) throws IOException {
        try (InputStream in = context.getAssets().open(asset);
             OutputStream out = new FileOutputStream(path)) {
            // Copies 8 KB at a time. read returns -1 at the end of the stream and may fill less
            // than the buffer, so only n bytes are written each time. Try-with-resources closes
            // both streams.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * The backgrounds p1, p2, ... in files/data, up to the first missing number.
     */
    public static ArrayList listBackgrounds() {
        ArrayList list = new ArrayList();
        // The walk stops at the first gap: with p1, p2 and p4 present, the list is p1 and p2 only.
        for (int i = 1; new File(DATA_DIR + "p" + i).exists(); i++) {
            list.add(new WallpaperItem("p" + i));
        }
        return list;
    }

    /**
     * The three lines of promo.txt: the entries, the hot packages and the featured packages; null
     * when it cannot be read. Also copies the shipped icons (assets/promo/PACKAGE.jpg) to files/promo.
     */
    public static String[] readPromoData(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("promo.txt")))) {
            // The icons are copied before the lines are read, and one failed copy makes the whole
            // result null.
            new File(PROMO_DIR).mkdirs();
            for (String icon : context.getAssets().list("promo")) {
                copyAsset(context, "promo/" + icon, PROMO_DIR + icon);
            }
            // readLine returns null past the end of the file, so a file with fewer than three
            // lines gives null entries.
            return new String[] {reader.readLine(), reader.readLine(), reader.readLine()};
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
