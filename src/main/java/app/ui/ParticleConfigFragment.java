/*
 * Edits four particle layers of the live wallpaper, each with an image wheel handled by
 * ParticleWheelListener and a colour panel that opens the getColor activity. A colour edit is a
 * round trip. onClick records the tapped panel in pendingColorSlot and starts the activity, then
 * onResume copies the matching AppConfig value into that panel and reloads that renderer layer. A
 * seek bar writes the particle count into AppConfig.maxAttempts while dragging, and all four
 * layers reload when the drag ends. A checkbox reflects AppConfig.fallingEnabled.
 */
package app.ui;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import adapters.ImageWheelAdapter;
import ads.AppConfig;
import ads.BooleanConstants;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.jesus.christ.R;
import com.wx.wheelview.widget.WheelView;
import listeners.CheckChangeListener;
import wheel.WheelSkin;

import java.util.ArrayList;

public class ParticleConfigFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public static final int DEFAULT_SELECTION = 0;

    /**
     * Wheel N picks the image for layer N. ParticleWheelListener receives indices 1, 3, 0 and 2
     * for wheels one to four, and its switch maps them back to layers one to four.
     */
    public com.wx.wheelview.widget.WheelView particleWheel1;
    public com.wx.wheelview.widget.WheelView particleWheel2;
    public com.wx.wheelview.widget.WheelView particleWheel3;
    public com.wx.wheelview.widget.WheelView particleWheel4;

    /**
     * Panel N shows the colour of layer N. ParticleWheelListener hides it when the chosen image is
     * not in AppConfig.defaultIcons.
     */
    public ColorPanelView colorPanel1;
    public ColorPanelView colorPanel2;
    public ColorPanelView colorPanel3;
    public ColorPanelView colorPanel4;

    /**
     * Shows the resource title, then ": ", then the current count. It is kept as a field because
     * onProgressChanged rewrites it on every change.
     */
    public TextView particleCountLabel;

    public ParticleConfigFragment() {}

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Reloading waits until the drag ends, so moving the thumb only updates
        // AppConfig.maxAttempts and the label. When no service instance exists, nothing is
        // reloaded.
        WallpaperService wallpaperService = WallpaperService.instance;
        if (wallpaperService != null) {
            wallpaperService.renderer.reloadParticle1();
            WallpaperService.instance.renderer.reloadParticle2();
            WallpaperService.instance.renderer.reloadParticle3();
            WallpaperService.instance.renderer.reloadParticle4();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_particle_config, container, false);
        return this.rootView;
    }

    /**
     * Holds the view id of the panel whose colour picker is open, or 0 when none is. Generated
     * view ids are nonzero, so 0 matches no case in onResume.
     */
    public int pendingColorSlot = 0;

    @Override
    public final void onResume() {
        // Setting mCalled satisfies the framework's check that super.onResume() ran, without
        // calling it.
        this.mCalled = true;
        // Each case does three things: it copies one AppConfig value into its panel, reloads that
        // layer when a service instance exists, and clears the slot so later resumes do nothing.
        // The mapping is review_1 to wallpaperIndex, review_2 to selectedIndex, review_3 to
        // frameIndex and review_4 to promoIndex.
        switch (this.pendingColorSlot) {
            case R.id.review_1:
                colorPanel1.setColor(AppConfig.wallpaperIndex);

                this.pendingColorSlot = 0;
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.renderer.reloadParticle1();
                }
                break;
            case R.id.review_2:
                this.colorPanel2.setColor(AppConfig.selectedIndex);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.renderer.reloadParticle2();
                }

                this.pendingColorSlot = 0;
                break;
            case R.id.review_3:
                this.colorPanel3.setColor(AppConfig.frameIndex);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.renderer.reloadParticle3();
                }

                this.pendingColorSlot = 0;
                break;
            case R.id.review_4:
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.renderer.reloadParticle4();
                }
                this.colorPanel4.setColor(AppConfig.promoIndex);
                this.pendingColorSlot = 0;
                break;
        }

    }

    @Override
    public final void onViewCreated(View view) {
        particleWheel1 = (WheelView) this.rootView.findViewById(R.id.particle_img_1);
        this.particleWheel2 = (WheelView) this.rootView.findViewById(R.id.particle_img_2);
        this.particleWheel3 = (WheelView) this.rootView.findViewById(R.id.particle_img_3);
        this.particleWheel4 = (WheelView) this.rootView.findViewById(R.id.particle_img_4);

        // These are the same ids that onClick stores in pendingColorSlot and onResume switches on.
        this.colorPanel1 = (ColorPanelView) this.rootView.findViewById(R.id.review_1);
        colorPanel2 = (ColorPanelView) this.rootView.findViewById(R.id.review_2);
        this.colorPanel3 = (ColorPanelView) this.rootView.findViewById(R.id.review_3);
        this.colorPanel4 = (ColorPanelView) this.rootView.findViewById(R.id.review_4);

        this.colorPanel1.setOnClickListener(this);
        this.colorPanel2.setOnClickListener(this);
        this.colorPanel3.setOnClickListener(this);
        this.colorPanel4.setOnClickListener(this);

        // The panels start from the same AppConfig values that onResume applies after a colour
        // pick.
        colorPanel1.setColor(AppConfig.wallpaperIndex);
        this.colorPanel2.setColor(AppConfig.selectedIndex);
        this.colorPanel3.setColor(AppConfig.frameIndex);
        this.colorPanel4.setColor(AppConfig.promoIndex);

        CheckBox checkBox = (CheckBox) this.rootView.findViewById(R.id.cb_enable_particle);
        // The listener is attached before setChecked runs at the end of this method. That call
        // therefore fires it whenever the stored state differs from the box's initial state.
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(5, this));

        // Setup wheels
        ArrayList particleWheelList = AppConfig.createWallpaperItems();
        // Each wheel gets its own newly built list, which moveToFront reorders using that layer's
        // stored value from frequencyConfig.
        AppConfig.moveToFront(AppConfig.frequencyConfig.particle1, particleWheelList);

        this.particleWheel1.setWheelAdapter(new ImageWheelAdapter(this.context));
        this.particleWheel1.setWheelSize(1);
        this.particleWheel1.setWheelData(particleWheelList);
        this.particleWheel1.setSkin(WheelSkin.Common);
        this.particleWheel1.setLoop(true);
        this.particleWheel1.setWheelClickable(false);
        // Index 1 routes to particle1 and colorPanel1 in ParticleWheelListener.
        this.particleWheel1.setOnWheelItemSelectedListener(new ParticleWheelListener(this, 1));

        particleWheelList = AppConfig.createWallpaperItems();

        AppConfig.moveToFront(AppConfig.frequencyConfig.particle2, particleWheelList);
        this.particleWheel2.setWheelAdapter(new ImageWheelAdapter(this.context));
        this.particleWheel2.setWheelSize(1);
        this.particleWheel2.setWheelData(particleWheelList);
        this.particleWheel2.setSkin(WheelSkin.Common);
        this.particleWheel2.setLoop(true);
        this.particleWheel2.setWheelClickable(false);
        // Index 3 falls through to the listener's default case, which handles particle2 and
        // colorPanel2.
        this.particleWheel2.setOnWheelItemSelectedListener(new ParticleWheelListener(this, 3));

        particleWheelList = AppConfig.createWallpaperItems();

        AppConfig.moveToFront(AppConfig.frequencyConfig.particle3, particleWheelList);
        this.particleWheel3.setWheelAdapter(new ImageWheelAdapter(this.context));
        this.particleWheel3.setWheelSize(1);
        particleWheel3.setWheelData(particleWheelList);
        this.particleWheel3.setSkin(WheelSkin.Common);
        this.particleWheel3.setLoop(true);
        this.particleWheel3.setWheelClickable(false);
        // Index 0 handles particle3 and colorPanel3.
        this.particleWheel3.setOnWheelItemSelectedListener(new ParticleWheelListener(this, 0));

        particleWheelList = AppConfig.createWallpaperItems();
        AppConfig.moveToFront(AppConfig.frequencyConfig.particle4, particleWheelList);
        this.particleWheel4.setWheelAdapter(new ImageWheelAdapter(this.context));
        this.particleWheel4.setWheelSize(1);
        this.particleWheel4.setWheelData(particleWheelList);
        this.particleWheel4.setSkin(WheelSkin.Common);
        this.particleWheel4.setLoop(true);
        this.particleWheel4.setWheelClickable(false);
        // Index 2 handles particle4 and colorPanel4.
        this.particleWheel4.setOnWheelItemSelectedListener(new ParticleWheelListener(this, 2));

        this.particleCountLabel = (TextView) this.rootView.findViewById(R.id.tvNumberofPaticle);
        // The label is assigned before the seek bar gets its listener and progress, because
        // onProgressChanged writes to it.
        this.particleCountLabel.setText(QUANEDORApplication.instance.getResources().getString(R.string.str_title_Number_Of_Particle) + ": " + AppConfig.maxAttempts);
        SeekBar seekBar = (SeekBar) this.rootView.findViewById(R.id.seekBarparticle);
        seekBar.setOnSeekBarChangeListener(this);
        // setProgress comes after the listener is attached, so a changed value passes through
        // onProgressChanged and its clamp to at least one.
        seekBar.setProgress(AppConfig.maxAttempts);

        // When BooleanConstants.trueFlag is set, the checkbox gets white text and the custom
        // selector, and the root layout gets a dark background.
        if (BooleanConstants.trueFlag) {
            checkBox.setTextColor(QUANEDORApplication.instance.getResources().getColor(R.color.white));
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);

            LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_goc);
            linearLayout.setBackgroundColor(QUANEDORApplication.instance.getResources().getColor(R.color.background_layout_color_black));
        }
        if (AppConfig.fallingEnabled) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }


    }

    @Override
    public final void onClick(View v) {
        // Each panel stores its own id as the pending slot and starts getColor with its own "type"
        // extra: 2 for review_1, 3 for review_2, 4 for review_3 and 5 for review_4. The slot is
        // set before the activity starts so that onResume knows which panel to refresh on return.
        switch (v.getId()) {
            case R.id.review_1:
                this.pendingColorSlot = R.id.review_1;
                Intent intent = new Intent(getContext(), getColor.class);
                intent.putExtra("type", 2);
                this.context.startActivity(intent);
                break;

            case R.id.review_2:
                this.pendingColorSlot = R.id.review_2;
                Intent intent2 = new Intent(getContext(), getColor.class);
                intent2.putExtra("type", 3);
                this.context.startActivity(intent2);
                break;

            case R.id.review_3:
                this.pendingColorSlot = R.id.review_3;
                Intent intent3 = new Intent(getContext(), getColor.class);
                intent3.putExtra("type", 4);
                this.context.startActivity(intent3);
                break;

            case R.id.review_4:
                this.pendingColorSlot = R.id.review_4;
                Intent intent4 = new Intent(getContext(), getColor.class);
                intent4.putExtra("type", 5);
                this.context.startActivity(intent4);
                break;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        if (seekBar.getId() == R.id.seekBarparticle) {
            // Zero is raised to one, so the count never drops below one. For example, dragging to
            // 0 stores 1 and the label ends in ": 1". Progress from any other seek bar is ignored.
            if (progress == 0) {
                progress = 1;
            }
            AppConfig.maxAttempts = progress;
            this.particleCountLabel.setText(QUANEDORApplication.instance.getResources().getString(R.string.str_title_Number_Of_Particle) + ": " + progress);
        }

    }

    public ParticleConfigFragment(int i1) {}

}
