// Stand-in for the 2D engine's particle initializer: sets up a newly spawned particle.
package particles;

public interface ParticleInitializer {
    void onInitialize(Particle particle);
}
