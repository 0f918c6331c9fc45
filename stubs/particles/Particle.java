// Stand-in for the 2D engine's particle: position, motion, look and age of one particle.
package particles;

public class Particle {
    public float x, y, velocityX, velocityY, accelerationX, accelerationY, scale = 1f, rotation,
            red = 1f, green = 1f, blue = 1f, alpha = 1f, age, lifetime;
    public int blendSource, blendDestination;
}
