// Stand-in for the 2D engine's single-value modifiers: rotation (kind 1) or alpha (kind 0).
package actions;

import entities.Entity;

public class ValueAction extends Action {
    private final float from, to;
    private final int kind;

    public ValueAction(float duration, float from, float to, int kind) {
        super(duration);
        this.from = from;
        this.to = to;
        this.kind = kind;
    }

    @Override
    protected void apply(float progress, Entity entity) {
        float value = from + (to - from) * progress;
        if (kind == 1) {
            entity.rotation = value;
        } else if (kind == 0) {
            entity.alpha = value;
        }
    }
}
