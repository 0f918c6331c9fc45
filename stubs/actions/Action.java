// Stand-in for the 2D engine's entity modifier: a change applied to an entity over a duration.
package actions;

import entities.Entity;

public abstract class Action {
    public float duration;
    public float elapsed;
    public boolean finished;

    public Action(float duration) {
        this.duration = duration;
    }

    public void onUpdate(float seconds, Entity entity) {
        if (finished) {
            return;
        }
        elapsed = Math.min(duration, elapsed + seconds);
        apply(duration > 0 ? elapsed / duration : 1f, entity);
        if (elapsed >= duration) {
            finished = true;
            onFinished(entity);
        }
    }

    /** Called on each update with progress from 0 to 1. */
    protected void apply(float progress, Entity entity) {
    }

    protected void onFinished(Entity entity) {
    }

    public void reset() {
        elapsed = 0f;
        finished = false;
    }
}
