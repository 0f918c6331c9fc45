/*
 * Checks the more-apps list opened from Home: how the promo text becomes rows, how featured apps
 * move to the front, the row icons and hot marker, and what tapping a row opens and logs. openApps
 * builds the main screen, waits for its load tasks, optionally replaces the promo text and
 * featured list, and then taps the Apps button. The helpers read the adapter's items, the laid-out
 * rows, the next started intent as an "action data" string, and the analytics events held by the
 * test client.
 */
package com.quanedor.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanedor.jesus.application.AppData;

import com.google.android.gms.internal.measurement.LogEventOperation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.christ.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ads.AppConfig;
import app.wallpaper2.PromoAdapter;
import model.AppInfo;

/** Job 9: the more-apps page opened from Home, its parsing, featured order and links. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest extends AppTestBase {
    /**
     * Kept after openApps so a test can reach the activity's package manager.
     */
    MainActivity main;

    /** Starts the main screen, lets its LoadTasks finish, sets the list data (when given), taps Apps. */
    ListView openApps(String promo, String... featured) throws Exception {
        // Clearing it first means the wait below can only end once this activity's load has stored
        // promo text, not text left by an earlier test.
        AppConfig.lastPromoId = "";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both load results, the promo text and the three backgrounds; data replaced
        // before then would be overwritten when the tasks finish.
        idleUntil(() -> !AppConfig.lastPromoId.isEmpty() && AppConfig.backgroundList.size() == 3);
        if (promo != null) {
            AppConfig.lastPromoId = promo;
            // Clears the loaded list so only the given names, in the given order, are featured.
            AppData.getInstance().featuredApps.clear();
            for (String name : featured) {
                AppInfo app = new AppInfo();
                app.packageName = name;
                AppData.getInstance().featuredApps.add(app);
            }
        }
        main.findViewById(R.id.home_apps).performClick();
        // Idles once more so the fragment transaction and the list layout finish before rows are
        // read.
        idleUntil(() -> true);
        return (ListView) main.findViewById(R.id.listView1);
    }

    /**
     * Package names in display order, taken from the adapter's items; the last entry can be a link
     * rather than a package.
     */
    static List<String> packages(ListView list) {
        List<String> names = new ArrayList<>();
        for (Object app : ((PromoAdapter) list.getAdapter()).items) {
            names.add(((AppInfo) app).packageName);
        }
        return names;
    }

    /**
     * Rows are the list's laid-out children, so a position works only while that row is on screen.
     */
    View row(ListView list, int position) {
        return list.getChildAt(position);
    }

    /**
     * Formats the next started activity as its action, a space and its data; it fails with a
     * NullPointerException when nothing was started.
     */
    String next() {
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getAction() + " " + intent.getData();
    }

    List<LogEventOperation> events() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).client.events;
    }

    @Test
    public void homeAppsListsPromoTxtFeaturedFirstAndOpensTheStore() throws Exception {
        ListView list = openApps(null);
        assertEquals(List.of("com.example.autumnleaves", "com.example.snowfall", "com.example.nightsky",
            "https://play.google.com/store/search?q=live+wallpaper&c=apps"), packages(list));
        View first = row(list, 0);
        View second = row(list, 1);
        View hot = row(list, 2);
        assertEquals("Autumn Leaves", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.imageView1)).getDrawable());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imageViewhot).getVisibility());
        assertNotNull(((ImageView) second.findViewById(R.id.imageView1)).getDrawable());
        assertNotNull(((ImageView) hot.findViewById(R.id.imageView1)).getDrawable());
        assertNull(((ImageView) row(list, 3).findViewById(R.id.imageView1)).getDrawable());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.imageViewhot).getVisibility());

        int logged = events().size();
        first.findViewById(R.id.imageView1).performClick();
        assertEquals(logged + 1, events().size());
        LogEventOperation event = events().get(logged);
        assertEquals("select_content", event.name);
        assertEquals("com.example.autumnleaves", event.params.getString("item_id"));
        assertEquals("android.intent.action.VIEW market://details?id=com.example.autumnleaves", next());

        second.findViewById(R.id.textView1).performClick();
        assertEquals(logged + 1, events().size());
        assertEquals("android.intent.action.VIEW market://details?id=com.example.snowfall", next());
    }

    @Test
    public void listSkipsShortAndOwnEntriesAndPutsFeaturedFirstInTheirOrder() throws Exception {
        // Entries are separated by "<>". "Short - x" has too few fields and "Self" names the app's
        // own package, so both are dropped. "B2 - b - COM.B" repeats com.b in other case and is
        // dropped too. "B-b-com.b-more" still gives title B and package com.b. Of the featured
        // names, com.x is absent; com.c and com.b lead in featured order, then com.a and the link
        // follow in text order.
        ListView list = openApps("A - a - com.a<>Short - x<>Self - s - com.quanedor.jesus.christ<>B-b-com.b-more"
            + "<>C - c - com.c<>B2 - b - COM.B<>L - l - http://w", "com.c", "com.x", "com.b");
        assertEquals(List.of("com.c", "com.b", "com.a", "http://w"), packages(list));
        assertEquals("B", ((TextView) row(list, 1).findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void rowsOpenTheWebPageWithoutAStoreAndTheLastRowItsOwnLink() throws Exception {
        // With checkActivities on, a start succeeds only for intents that have a registered
        // resolver. A browser is registered for the web store page and the link, so the row opens
        // the web page instead of the market page. Once the link's resolver is removed, neither
        // tap starts anything.
        ListView list = openApps("A - a - com.a<>L - l - http://w");
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String url : new String[] {"http://play.google.com/store/apps/details?id=com.a", "http://w"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        int logged = events().size();
        row(list, 0).findViewById(R.id.imageView1).performClick();
        assertEquals(logged + 1, events().size());
        assertEquals("android.intent.action.VIEW http://play.google.com/store/apps/details?id=com.a", next());
        row(list, 1).findViewById(R.id.textView1).performClick();
        assertEquals("android.intent.action.VIEW http://w", next());
        // With nothing to open it, the last row's link opens nothing, by the icon or the text.
        shadowOf(main.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://w")), "browser");
        row(list, 1).findViewById(R.id.imageView1).performClick();
        row(list, 1).findViewById(R.id.textView1).performClick();
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
