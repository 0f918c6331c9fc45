// Stand-in for the 2D engine's linear ease: returns progress unchanged.
package curves;

import easing.EaseFunction;

public class LinearCurve extends EaseFunction {
    private static final LinearCurve INSTANCE = new LinearCurve();

    private LinearCurve() {
        super(0);
    }

    public static LinearCurve getInstance() {
        return INSTANCE;
    }

    @Override
    public float get(float t) {
        return t;
    }
}
