// Stand-in for the colour picker library's ColorPickerView: touching it picks a colour, hue across and
// brightness down, shown as its fill and reported to the listener.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorChangeListener;

public class ColorPickerView extends View {
    public int color = Color.BLACK;
    public ColorChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(color);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        setBackgroundColor(color);
    }

    /** The inset of the picking area, which the panels below line up with. */
    public float getDrawingOffset() {
        return 2f * getResources().getDisplayMetrics().density;
    }

    public void setOnColorChangedListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library uses a saturation-value square plus a hue bar; here x sets hue and y
        // brightness, with saturation always full, so a touch at top middle gives cyan (hue 180).
        float hue = 360f * Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        float value = 1f - Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
        setColor(Color.HSVToColor(new float[] {hue, 1f, value}));
        if (listener != null) {
            listener.onColorChanged(color);
        }
        return true;
    }
}
