// Stand-in for the 2D engine's color particle modifier; behaves like ColorRangeModifier.
package effects;

import easing.EaseFunction;

public class ColorModifier extends ColorRangeModifier {
    public ColorModifier(float fromTime, float toTime, float fromRed, float toRed, EaseFunction ease) {
        super(fromTime, toTime, fromRed, toRed, ease);
    }
}
