// Stand-in for the 2D engine's scale and rotation initializers: a fixed scale or a random rotation.
package initializers;

import particles.Particle;
import particles.ParticleInitializer;

public class RangeInitializer implements ParticleInitializer {
    private final boolean rotation;
    private final float from, to;

    /** Sets the particle's scale. */
    public RangeInitializer(float scale) {
        rotation = false;
        from = scale;
        to = scale;
    }

    /** Sets the particle's rotation to a random value between the two. */
    public RangeInitializer(float from, float to) {
        rotation = true;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onInitialize(Particle particle) {
        if (rotation) {
            particle.rotation = from + (to - from) * (float) Math.random();
        } else {
            particle.scale = from;
        }
    }
}
