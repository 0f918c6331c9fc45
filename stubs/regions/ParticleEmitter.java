// Stand-in for the 2D engine's single texture region (used for sprites and particles).
package regions;

public class ParticleEmitter extends BaseRegion {
    public ParticleEmitter(Object texture, String source, float width, float height) {
        super(texture, source, width, height);
    }

    public ParticleEmitter copy() {
        return new ParticleEmitter(texture, source, width, height);
    }
}
