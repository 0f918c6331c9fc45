// Stand-in for the 2D engine's sequence modifier: runs its actions one after the other.
package actions;

import entities.Entity;

public class SequenceAction extends Action {
    private final Action[] actions;
    private int current;

    public SequenceAction(Action... actions) {
        super(totalDuration(actions));
        this.actions = actions;
    }

    private static float totalDuration(Action[] actions) {
        float sum = 0f;
        for (Action action : actions) {
            sum += action.duration;
        }
        return sum;
    }

    /** Time left over when one action finishes goes on to the next. */
    @Override
    public void onUpdate(float seconds, Entity entity) {
        if (finished) {
            return;
        }
        elapsed = Math.min(duration, elapsed + seconds);
        float remaining = seconds;
        while (current < actions.length) {
            Action action = actions[current];
            float before = action.elapsed;
            action.onUpdate(remaining, entity);
            if (!action.finished) {
                break;
            }
            remaining = Math.max(0f, remaining - (action.elapsed - before));
            current++;
        }
        if (current >= actions.length) {
            finished = true;
            onFinished(entity);
        }
    }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (Action action : actions) {
            action.reset();
        }
    }
}
