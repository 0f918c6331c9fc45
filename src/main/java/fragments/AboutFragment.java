/*
 * Inflates the About layout into the container without attaching it, and keeps the view as
 * rootView.
 */
package fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanedor.jesus.christ.R;

import app.ui.BaseFragment;

/**
 * The About page.
 */
public final class AboutFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_about, container, false);
        return this.rootView;
    }
}
