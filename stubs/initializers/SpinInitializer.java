// Stand-in for the 2D engine's rotation initializer: a random start rotation from 0 to 360.
package initializers;

import particles.Particle;
import particles.ParticleInitializer;

public class SpinInitializer implements ParticleInitializer {
    @Override
    public void onInitialize(Particle particle) {
        particle.rotation = 360f * (float) Math.random();
    }
}
