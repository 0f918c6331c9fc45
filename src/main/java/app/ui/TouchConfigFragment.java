/*
 * Configures the touch effect. A wheel lists the base wallpaper items plus four appended touch
 * images and reports selections to WheelSelectListener with code 19. A colour panel opens the
 * getColor activity with type 6. onResume runs on every return to the fragment and reloads both
 * the panel colour and AppConfig.accentColor from AppConfig.imageIndex, so the value held there
 * after the activity closes is shown.
 */
package app.ui;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.ImageWheelAdapter;
import ads.AppConfig;
import callbacks.WheelSelectListener;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.christ.R;
import items.WallpaperItem;
import wheel.WheelSkin;

import java.util.ArrayList;

public class TouchConfigFragment extends BaseFragment implements View.OnClickListener {


    public ColorPanelView touchColorPanel;
    public static final int TOUCH_DEFAULT_SELECTION = 0;

    public TouchConfigFragment() {}

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_touch_config, container, false);
        return this.rootView;
    }


    @Override
    public final void onResume() {
        this.mCalled = true;
        // onResume follows onViewCreated in the fragment lifecycle, so the panel is already bound
        // here.
        touchColorPanel.setColor(AppConfig.imageIndex);

        AppConfig.accentColor = null;
        // accentColor is derived from the same imageIndex as the panel, keeping the two in step on
        // every resume.
        AppConfig.accentColor = AppConfig.toRgbaColor(AppConfig.imageIndex);
    }


    @Override
    public final void onViewCreated(View view) {
        // Initialize views
        this.touchColorPanel = (ColorPanelView) this.rootView.findViewById(R.id.color_touch_pad);
        this.touchColorPanel.setOnClickListener(this);

        // Initialize touch wheel
        ArrayList touchWheelList = AppConfig.createWallpaperItems();

        // Add custom touch effects
        WallpaperItem starItem = new WallpaperItem();
        starItem.resId = R.drawable.star_rorate;
        starItem.title = "Star Rotate";
        touchWheelList.add(starItem);

        WallpaperItem butterflyItem = new WallpaperItem();
        butterflyItem.resId = R.drawable.butterfly;
        butterflyItem.title = "Butterfly 1";
        touchWheelList.add(butterflyItem);

        WallpaperItem butterfly2Item = new WallpaperItem();
        butterfly2Item.resId = R.drawable.butterfly_2;
        butterfly2Item.title = "Butterfly 2";
        touchWheelList.add(butterfly2Item);

        WallpaperItem fireflyItem = new WallpaperItem();
        fireflyItem.resId = R.drawable.firefly;
        fireflyItem.title = "Fireflies";
        touchWheelList.add(fireflyItem);

        AppConfig.moveToFront(AppConfig.defaultIcon, touchWheelList);

        com.wx.wheelview.widget.WheelView touchWheel = (com.wx.wheelview.widget.WheelView) this.rootView.findViewById(R.id.touch_wheel);
        touchWheel.setWheelAdapter(new ImageWheelAdapter(this.context));
        touchWheel.setWheelSize(1);
        touchWheel.setWheelData(touchWheelList);
        touchWheel.setSkin(WheelSkin.Common);
        touchWheel.setLoop(true);
        touchWheel.setWheelClickable(false);

        // The shared WheelSelectListener receives code 19 and this fragment.
        touchWheel.setOnWheelItemSelectedListener(new WheelSelectListener(19, this));
    }

    @Override
    public final void onClick(View v) {
        // Any click opens getColor with type 6, whichever view was tapped. Only the touch panel
        // registers this listener.
        Intent intent = new Intent(getContext(), getColor.class);
        intent.putExtra("type", 6);
        this.context.startActivity(intent);
    }

    public TouchConfigFragment(int i) {}
}
