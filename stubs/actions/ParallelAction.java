// Stand-in for the 2D engine's parallel modifier: runs its actions together until all but the endless loops have finished.
package actions;

import entities.Entity;

public class ParallelAction extends Action {
    private final Action[] actions;

    public ParallelAction(Action... actions) {
        super(longestDuration(actions));
        this.actions = actions;
    }

    private static float longestDuration(Action[] actions) {
        float max = 0f;
        for (Action action : actions) {
            max = Math.max(max, action.duration);
        }
        return max;
    }

    @Override
    public void onUpdate(float seconds, Entity entity) {
        if (finished) {
            return;
        }
        elapsed = Math.min(duration, elapsed + seconds);
        boolean allFinished = true;
        boolean endless = true;
        for (Action action : actions) {
            if (!action.finished) {
                action.onUpdate(seconds, entity);
            }
            if (!(action instanceof LoopAction)) {
                endless = false;
                allFinished &= action.finished;
            }
        }
        if (allFinished && !endless) {
            finished = true;
            onFinished(entity);
        }
    }

    @Override
    public void reset() {
        super.reset();
        for (Action action : actions) {
            action.reset();
        }
    }
}
