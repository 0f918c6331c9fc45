// Stand-in for the 2D engine's loop modifier: restarts its action whenever it finishes, forever.
package actions;

import entities.Entity;

public class LoopAction extends Action {
    private final Action action;

    public LoopAction(Action action) {
        super(Float.POSITIVE_INFINITY);
        this.action = action;
    }

    @Override
    public void onUpdate(float seconds, Entity entity) {
        elapsed += seconds;
        action.onUpdate(seconds, entity);
        if (action.finished) {
            action.reset();
        }
    }

    @Override
    public void reset() {
        super.reset();
        action.reset();
    }
}
