/*
 * Shows the backgrounds grid and five buttons. The Backgrounds button shows the grid, and the
 * other four hide it and add a new settings or more-apps page into the home_page container.
 * refresh marks the chosen background's row. It runs when the view is built and again whenever
 * AppData posts an image change. The context saved in onAttach is the one passed to the adapter
 * and used by showMessage.
 */
package fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import com.quanedor.jesus.application.AppData;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quanedor.jesus.christ.R;

import ads.AppConfig;
import app.ui.AppsFragment;
import app.ui.BaseFragment;
import app.ui.ParticleConfigFragment;
import app.ui.SensorConfigFragment;
import app.ui.TouchConfigFragment;
import app.wallpaper2.WallpaperAdapter;
import helpers.MobileAdsHelper;
import model.WallpaperItem;

/**
 * The Home page: the backgrounds grid, and buttons that put each settings page, or the more-apps
 * page, in the page's place.
 */
public final class HomeFragment extends BaseFragment implements View.OnClickListener {
    public final int kind;
    public AppData appData;
    public MobileAdsHelper adsHelper;
    public WallpaperAdapter adapter;
    public RecyclerView grid;
    public View page;

    public HomeFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for showMessage and the adapter, which receive nothing else.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view) {
        grid = (RecyclerView) view.findViewById(R.id.grid);
        page = view.findViewById(R.id.home_page);
        adapter = new WallpaperAdapter();
        // Set before the adapter goes on the grid, so rows can bind with it.
        adapter.context = context;
        grid.setAdapter(adapter);
        refresh();
        // Image changes from AppData now redraw this grid on the main thread. AppData keeps a
        // reference to this fragment through the listener.
        AppData.getInstance().imageListener = this::refresh;
        // One listener serves all five buttons; onClick tells them apart by id.
        for (int id : new int[] {R.id.home_backgrounds, R.id.home_particles, R.id.home_touch, R.id.home_sensor, R.id.home_apps}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Marks the row of the chosen background and redraws the grid.
     */
    public void refresh() {
        // clickCount 1 marks the lock screen image as chosen; any other value marks the wallpaper
        // image.
        String chosen = AppConfig.clickCount == 1 ? AppConfig.lockScreenImage : AppConfig.wallpaperImage;
        for (int i = 0; i < AppConfig.backgroundList.size(); i++) {
            // The loop does not stop at a match, so the last matching row wins. With no match,
            // selectedPosition keeps its earlier value.
            if (((WallpaperItem) AppConfig.backgroundList.get(i)).fileName.equals(chosen)) {
                adapter.selectedPosition = i;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Backgrounds shows the grid and hides the page; every other button does the reverse.
        grid.setVisibility(id == R.id.home_backgrounds ? View.VISIBLE : View.GONE);
        page.setVisibility(id == R.id.home_backgrounds ? View.GONE : View.VISIBLE);
        if (id != R.id.home_backgrounds) {
            // Any id not matched opens the apps page, and each click builds a new page instance.
            Fragment fragment = id == R.id.home_particles ? new ParticleConfigFragment()
                : id == R.id.home_touch ? new TouchConfigFragment()
                : id == R.id.home_sensor ? new SensorConfigFragment() : new AppsFragment();
            // The transaction is built on the host activity's support fragment manager, so mHost
            // must be an AppCompatActivity or the cast throws.
            BackStackRecord transaction = new BackStackRecord(((AppCompatActivity) mHost).mFragments.getSupportFragmentManager());
            transaction.doAddOp(R.id.home_page, fragment, null, 2);
            transaction.commitInternal(true);
        }
    }
}
