// Stand-in for the 2D engine's entity: a scene-graph node with update handlers, modifiers and children.
package entities;

import java.util.ArrayList;

import actions.Action;
import ads.ItemList;
import timers.TimerHandler;

public class Entity implements EntityNode {
    public float x, y, width, height;
    public float scaleFactor = 1f;
    public float rotation;
    public float alpha = 1f;
    public EntityNode parent;
    /** Created on the first attachChild. */
    public ItemList children;
    public final ArrayList updateHandlers = new ArrayList();
    public final ArrayList entityModifiers = new ArrayList();
    public boolean disposed;

    public Entity() {
    }

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void attachChild(Entity child) {
        if (children == null) {
            children = new ItemList();
        }
        children.add(child);
        child.parent = this;
    }

    /** Does nothing when the child is not attached here. */
    public void detachChild(Entity child) {
        // The engine's detachChild returns a boolean telling whether the child was removed; this
        // one returns nothing.
        if (child == null) {
            return;
        }
        boolean removed = children != null && children.remove(child);
        if (removed || child.parent == this) {
            child.parent = null;
        }
    }

    @Override
    public void setParent(EntityNode parent) {
        this.parent = parent;
    }

    public void registerUpdateHandler(TimerHandler handler) {
        updateHandlers.add(handler);
    }

    public void registerEntityModifier(Action action) {
        entityModifiers.add(action);
    }

    public void setScale(float scale) {
        scaleFactor = scale;
    }

    public void reset() {
        scaleFactor = 1f;
        rotation = 0f;
        alpha = 1f;
        for (Object action : entityModifiers.toArray()) {
            ((Action) action).reset();
        }
    }

    public void dispose() {
        disposed = true;
    }

    /**
     * Works on snapshots, because handlers and modifiers may clear these lists or detach
     * entities while the update runs.
     */
    public void onUpdate(float seconds) {
        for (Object handler : updateHandlers.toArray()) {
            ((TimerHandler) handler).onUpdate(seconds);
        }
        for (Object item : entityModifiers.toArray()) {
            Action action = (Action) item;
            action.onUpdate(seconds, this);
            if (action.finished) {
                entityModifiers.remove(action);
            }
        }
        if (children != null) {
            for (Object child : children.toArray()) {
                ((Entity) child).onUpdate(seconds);
            }
        }
    }
}
