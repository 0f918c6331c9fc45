// Stand-in for the 2D engine's expire initializer: gives each particle a random lifetime.
package effects;

import particles.Particle;
import particles.ParticleInitializer;

public class LifetimeInitializer implements ParticleInitializer {
    public float minLifetime, maxLifetime;

    @Override
    public void onInitialize(Particle particle) {
        particle.lifetime = minLifetime + (maxLifetime - minLifetime) * (float) Math.random();
    }
}
