// Stand-in for the 2D engine's velocity (kind 1) and acceleration (kind 0) initializers.
package initializers;

import particles.Particle;
import particles.ParticleInitializer;

public class VelocityInitializer implements ParticleInitializer {
    private final float minX, maxX, minY, maxY;
    private final int kind;

    public VelocityInitializer(float minX, float maxX, float minY, float maxY, int kind) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.kind = kind;
    }

    @Override
    public void onInitialize(Particle particle) {
        float valueX = minX + (maxX - minX) * (float) Math.random();
        float valueY = minY + (maxY - minY) * (float) Math.random();
        if (kind == 1) {
            particle.velocityX = valueX;
            particle.velocityY = valueY;
        } else if (kind == 0) {
            particle.accelerationX = valueX;
            particle.accelerationY = valueY;
        }
    }
}
