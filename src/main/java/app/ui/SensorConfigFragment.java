/*
 * Shows the sensor setting screen. onViewCreated finds the layout, description text and checkbox,
 * and attaches CheckChangeListener with code 6 to the checkbox. applyThemeColors then applies the
 * dark palette when BooleanConstants.trueFlag is set and syncs the box with
 * AppConfig.sensorEnabled.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AppConfig;
import ads.BooleanConstants;
import com.quanedor.jesus.christ.R;
import listeners.CheckChangeListener;

public class SensorConfigFragment extends BaseFragment implements View.OnClickListener {


    public LinearLayout mainLayout;
    public TextView sensorDescription;
    /**
     * Its change listener is attached in onViewCreated before applyThemeColors sets its checked
     * state.
     */
    public CheckBox enableSensorBox;

    public SensorConfigFragment() {}

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        this.rootView = inflater.inflate(R.layout.sensor_config_fragment, container, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view) {

        // Initialize views
        this.mainLayout = (LinearLayout) this.rootView.findViewById(R.id.LayoutMain);
        this.sensorDescription = (TextView) this.rootView.findViewById(R.id.tv_des_sensor);

        // Setup checkbox listener
        this.enableSensorBox = (CheckBox) this.rootView.findViewById(R.id.cb_sensor);
        this.enableSensorBox.setOnCheckedChangeListener(new CheckChangeListener(6, this));

        // Must run after the three views are found, because it dereferences all of them.
        applyThemeColors();

    }

    public final void applyThemeColors() {
        if (BooleanConstants.trueFlag) {
            this.sensorDescription.setTextColor(getResources().getColor(R.color.white));
            this.enableSensorBox.setTextColor(getResources().getColor(R.color.white));
            this.enableSensorBox.setButtonDrawable(R.drawable.checkbox_selector);

            this.mainLayout.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
        }

        // The checkbox mirrors AppConfig.sensorEnabled, the setting the scene's sensor timer reads.
        if (AppConfig.sensorEnabled) {
            // The listener is already attached, so setChecked fires it whenever this call changes
            // the box's state.
            this.enableSensorBox.setChecked(true);
        } else {
            this.enableSensorBox.setChecked(false);
        }

    }


    @Override
    public final void onClick(View v) {
    }

    public SensorConfigFragment(int i) {}
}
