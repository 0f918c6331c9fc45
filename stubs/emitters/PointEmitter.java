// Stand-in for the 2D engine's point emitter: particles spawn at its center.
package emitters;

public class PointEmitter {
    public float centerX, centerY;
}
