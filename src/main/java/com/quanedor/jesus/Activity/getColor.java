/*
 * Color picker screen where the type extra chooses which AppConfig color field is edited: 2
 * wallpaperIndex, 3 selectedIndex, 4 frameIndex, 5 promoIndex, 6 imageIndex and 12 fetchCount.
 * onCreate loads that field into the old-color panel and the picker. Picker changes are mirrored
 * into the hidden new-color panel. OK writes the picker's current color back to the same field and
 * finishes, while Cancel finishes without writing.
 */
package com.quanedor.jesus.Activity;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import colorpicker.ColorChangeListener;

import com.quanedor.jesus.christ.R;

import ads.AppConfig;

public class getColor extends Activity implements ColorChangeListener, View.OnClickListener {

    public afzkl.development.colorpickerview.view.ColorPanelView newColorPanel;
    public afzkl.development.colorpickerview.view.ColorPanelView oldColorPanel;
    public afzkl.development.colorpickerview.view.ColorPickerView colorPickerView;
    /**
     * The value is -1 when the extra is missing. Any type outside the listed ones starts black and
     * writes nothing on OK.
     */
    public int colorType;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onColorChanged(int color) {
        this.newColorPanel.setColor(color);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                finish();
                return;
            case R.id.okButton:
                // This switch mirrors the read mapping in onCreate, so each type writes back to
                // the field it was loaded from.
                switch (colorType) {
                    case 2:
                        AppConfig.wallpaperIndex = this.colorPickerView.getColor();
                        break;
                    case 3:
                        AppConfig.selectedIndex = this.colorPickerView.getColor();
                        break;
                    case 4:
                        AppConfig.frameIndex = this.colorPickerView.getColor();
                        break;
                    case 5:
                        AppConfig.promoIndex = this.colorPickerView.getColor();
                        break;
                    case 6:
                        AppConfig.imageIndex = this.colorPickerView.getColor();
                        break;
                    default:
                        // Type 12 is handled under default but is saved to fetchCount the same way
                        // the other types are saved to their fields.
                        if (colorType == 12) {
                            AppConfig.fetchCount = this.colorPickerView.getColor();
                            break;
                        }
                        break;
                }
                finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Format 1 is PixelFormat.RGBA_8888, a 32-bit RGBA window surface.
        this.getWindow().setFormat(1);
        this.setContentView(R.layout.pickercolor);
        this.colorType = this.getIntent().getIntExtra("type", -1);
        int color = Color.BLACK;
        if (colorType == 2) {
            color = AppConfig.wallpaperIndex;
        } else if (colorType == 3) {
            color = AppConfig.selectedIndex;
        } else if (colorType == 4) {
            color = AppConfig.frameIndex;
        } else if (colorType == 5) {
            color = AppConfig.promoIndex;
        } else if (colorType == 6) {
            color = AppConfig.imageIndex;
        }

        // type 12 stays black until a color has been saved
        if (colorType == 12) {
            color = AppConfig.fetchCount;
            // A stored 0 is fully transparent in ARGB and is not Color.BLACK (0xFF000000), so a 0
            // is shown as black instead.
            if (color == 0) {
                color = Color.BLACK;
            }
        }

        this.colorPickerView = (ColorPickerView) this.findViewById(R.id.color_picker_view);
        this.oldColorPanel = (ColorPanelView) this.findViewById(R.id.color_panel_old);
        this.newColorPanel = (ColorPanelView) this.findViewById(R.id.color_panel_new);
        this.newColorPanel.setVisibility(View.GONE);
        Button cancelButton = (Button) this.findViewById(R.id.cancelButton);
        Button okButton = (Button) this.findViewById(R.id.okButton);
        ((LinearLayout) this.oldColorPanel.getParent()).setPadding(
            Math.round(this.colorPickerView.getDrawingOffset()), 0,
            Math.round(this.colorPickerView.getDrawingOffset()), 0);
        this.colorPickerView.setOnColorChangedListener(this);
        // The old panel and the picker start on the stored color; the new-color panel is hidden.
        this.oldColorPanel.setColor(color);
        this.colorPickerView.setColor(color);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
