// Stand-in for the 2D engine's particle color modifier: eases a particle's color over a span of its age.
package effects;

import easing.EaseFunction;
import particles.Particle;
import particles.ParticleModifier;

public class ColorRangeModifier implements ParticleModifier {
    public float fromTime, toTime, fromRed, redRange, fromGreen = 1f, greenRange, fromBlue = 1f, blueRange;
    private final EaseFunction ease;

    /**
     * Only red is taken here, so green and blue stay at 1 unless their fields are set; the
     * engine's color modifier takes from and to values for all three channels.
     */
    public ColorRangeModifier(float fromTime, float toTime, float fromRed, float toRed, EaseFunction ease) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromRed = fromRed;
        this.redRange = toRed - fromRed;
        this.ease = ease;
    }

    @Override
    public void onUpdate(Particle particle) {
        float progress = particle.progress(fromTime, toTime);
        if (Float.isNaN(progress)) {
            return;
        }
        float eased = ease != null ? ease.get(progress) : progress;
        particle.red = fromRed + redRange * eased;
        particle.green = fromGreen + greenRange * eased;
        particle.blue = fromBlue + blueRange * eased;
    }
}
