// Stand-in for the 2D engine's scale modifier: scales an entity from one factor to another.
package actions;

import entities.Entity;

public class ScaleAction extends Action {
    private final float from, to;

    public ScaleAction(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(float progress, Entity entity) {
        entity.setScale(from + (to - from) * progress);
    }
}
