// Stand-in for the colour picker library's colour-change listener.
package colorpicker;

public interface ColorChangeListener {
    void onColorChanged(int color);
}
