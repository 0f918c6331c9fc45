// Stand-in for the 2D engine's particle rotation modifier: turns a particle over a span of its age.
package effects;

import particles.Particle;
import particles.ParticleModifier;

public class RotationModifier implements ParticleModifier {
    private final float fromTime, toTime, fromValue, toValue;

    public RotationModifier(float fromTime, float toTime, float fromValue, float toValue) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    public void onUpdate(Particle particle) {
        float progress = particle.progress(fromTime, toTime);
        if (Float.isNaN(progress)) {
            return;
        }
        particle.rotation = fromValue + (toValue - fromValue) * progress;
    }
}
