/*
 * Builds the promoted-apps list. onViewCreated parses AppConfig.lastPromoId into AppInfo entries
 * and hands them to a PromoAdapter along with an inflater, a FirebaseAnalytics instance and the
 * context. On API 24 and later it then moves entries matching AppData's featuredApps to the front,
 * and finally attaches the adapter to the ListView. The adapter's items field is the same list
 * object as apps, so the reordering changes exactly what the adapter shows.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quanedor.jesus.application.AppData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.jesus.christ.R;

import ads.AppConfig;
import model.AppInfo;
import app.wallpaper2.PromoAdapter;
import app.wallpaper2.PromoFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class AppsFragment extends BaseFragment {
    public ListView appList;
    /**
     * This list is owned by the fragment and passed to the adapter as its items. It is cleared at
     * the start of each onViewCreated so that a recreated view does not duplicate entries.
     */
    public ArrayList apps;

    public AppsFragment() {
        this.apps = new ArrayList();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_more_apps, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public final void onViewCreated(View view) {
        ArrayList arrayList = this.apps;
        arrayList.clear();
        this.appList = (ListView) this.rootView.findViewById(R.id.listView1);
        try {
            // Records are separated by "<>" and fields by "-". For "A - x - p.q<>B - y", the first
            // record yields title A, description x and package p.q, and the second is skipped
            // because it has only two fields. A description containing "-" shifts the fields, so
            // whatever comes third becomes the package. An exception stops the parse but keeps the
            // entries already added.
            for (String str : AppConfig.lastPromoId.split("<>")) {
                String[] split = str.split("-");
                if (split.length >= 3) {
                    String trim = split[0].trim();
                    String trim2 = split[1].trim();
                    String trim3 = split[2].trim();
                    // The third field is used as both the icon name and the package name, and an
                    // entry equal to this literal package is left out.
                    if (!trim3.equals("com.quanedor.jesus.christ")) {
                        AppInfo appInfo = new AppInfo();
                        appInfo.description = trim2;
                        appInfo.title = trim;
                        appInfo.iconName = trim3;
                        appInfo.packageName = trim3;
                        arrayList.add(appInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = this.context;
        PromoAdapter promoAdapter = new PromoAdapter();
        promoAdapter.inflater = LayoutInflater.from(context);
        promoAdapter.analytics = FirebaseAnalytics.getInstance(QUANEDORApplication.instance);
        promoAdapter.context = context;
        promoAdapter.items = arrayList;
        // Streams, Optional and removeIf need API 24. Below that level the list keeps its parsed
        // order.
        if (Build.VERSION.SDK_INT >= 24) {
            // Moves the listed apps to the front, keeping their order
            int i = 0;
            for (AppInfo appInfo2 : (List<AppInfo>) AppData.getInstance().featuredApps) {
                List list = promoAdapter.items;
                Optional findAny = list.stream().filter(new PromoFilter(appInfo2, 0)).findAny();
                // When a featured app has a match, items matched by the mode-1 filter are removed
                // and the match is re-inserted at i. This means i counts the items already placed,
                // and featured apps without a match leave i unchanged.
                if (findAny.isPresent()) {
                    list.removeIf(new PromoFilter(appInfo2, 1));
                    list.add(i, (AppInfo) findAny.get());
                    i++;
                }
            }
        }
        this.appList.setAdapter(promoAdapter);
    }

    public AppsFragment(int i) {}
}
