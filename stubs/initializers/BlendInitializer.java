// Stand-in for the 2D engine's blend-function initializer: sets the particle's GL blend factors.
package initializers;

import particles.Particle;
import particles.ParticleInitializer;

public class BlendInitializer implements ParticleInitializer {
    public int sourceFactor, destinationFactor;

    @Override
    public void onInitialize(Particle particle) {
        particle.blendSource = sourceFactor;
        particle.blendDestination = destinationFactor;
    }
}
