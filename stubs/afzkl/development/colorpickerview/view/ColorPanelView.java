// Stand-in for the colour picker library's ColorPanelView: a box filled with one colour.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
    public int color;

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        setBackgroundColor(color);
    }
}
