// Stand-in for the 2D engine's ease function: a smooth in-out (sine) ease.
package easing;

public class EaseFunction {
    /** Shared instance, created by the app on first use. */
    public static EaseFunction instance;

    public final int kind;

    public EaseFunction(int kind) {
        this.kind = kind;
    }

    public float get(float t) {
        return (float) (0.5 - 0.5 * Math.cos(Math.PI * t));
    }
}
