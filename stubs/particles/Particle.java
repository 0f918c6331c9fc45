// Stand-in for the 2D engine's particle: position, motion, look and age of one particle.
package particles;

public class Particle {
    public float x, y, velocityX, velocityY, accelerationX, accelerationY, scale = 1f, rotation,
            red = 1f, green = 1f, blue = 1f, alpha = 1f, age, lifetime;
    public int blendSource, blendDestination;

    /** How far the particle's age is through the span from 0 to 1, or NaN outside it. */
    public float progress(float fromTime, float toTime) {
        if (age < fromTime || age > toTime) {
            return Float.NaN;
        }
        return toTime > fromTime ? (age - fromTime) / (toTime - fromTime) : 1f;
    }
}
