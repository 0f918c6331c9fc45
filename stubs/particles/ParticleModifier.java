// Stand-in for the 2D engine's particle modifier: changes a live particle by its age.
package particles;

public interface ParticleModifier {
    void onUpdate(Particle particle);
}
