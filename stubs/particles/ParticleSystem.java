// Stand-in for the 2D engine's particle system: spawns, moves, modifies and expires particles.
package particles;

import java.util.ArrayList;

import emitters.PointEmitter;
import entities.Entity;
import regions.TextureRegion;

public class ParticleSystem extends Entity {
    public final PointEmitter emitter;
    public final int maxParticles;
    public final TextureRegion region;
    public final Object vertexBufferManager;
    public final ArrayList initializers = new ArrayList();
    public final ArrayList modifiers = new ArrayList();
    public final ArrayList particles = new ArrayList();

    public ParticleSystem(PointEmitter emitter, int maxParticles, TextureRegion region, Object vertexBufferManager) {
        this.emitter = emitter;
        this.maxParticles = maxParticles;
        this.region = region;
        this.vertexBufferManager = vertexBufferManager;
    }

    public void addInitializer(ParticleInitializer initializer) {
        initializers.add(initializer);
    }

    public void addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
    }

    /** Spawns at most one particle per update. */
    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        int kept = 0;
        for (int i = 0; i < particles.size(); i++) {
            Particle particle = (Particle) particles.get(i);
            particle.age += seconds;
            if (particle.lifetime > 0 && particle.age >= particle.lifetime) {
                continue;
            }
            particle.velocityX += particle.accelerationX * seconds;
            particle.velocityY += particle.accelerationY * seconds;
            particle.x += particle.velocityX * seconds;
            particle.y += particle.velocityY * seconds;
            for (Object modifier : modifiers) {
                ((ParticleModifier) modifier).onUpdate(particle);
            }
            particles.set(kept++, particle);
        }
        while (particles.size() > kept) {
            particles.remove(particles.size() - 1);
        }
        // AndEngine's particle systems spawn at a rate given in particles per second, so how many
        // appear depends on elapsed time. Here one particle appears on every update while the
        // count is below maxParticles, whatever the frame length.
        if (particles.size() < maxParticles) {
            Particle particle = new Particle();
            particle.x = emitter.centerX;
            particle.y = emitter.centerY;
            for (Object initializer : initializers) {
                ((ParticleInitializer) initializer).onInitialize(particle);
            }
            particles.add(particle);
        }
    }
}
