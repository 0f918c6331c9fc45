// Stand-in for the 2D engine's GL renderer: turns each frame into a timed engine update; draws nothing.
package render;

import core.GameEngine;

public class GlRenderer {
    public final GameEngine game;
    public final EglConfigChooser chooser;
    public final SceneListener listener;
    public int width, height;
    /** System.nanoTime() of the last frame; 0 means the next frame counts as no elapsed time. */
    public long lastFrameNanos;

    public GlRenderer(GameEngine game, EglConfigChooser chooser, SceneListener listener) {
        this.game = game;
        this.chooser = chooser;
        this.listener = listener;
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onDrawFrame() {
        long now = System.nanoTime();
        float seconds = lastFrameNanos == 0 ? 0f : (now - lastFrameNanos) / 1e9f;
        lastFrameNanos = now;
        game.onUpdate(seconds);
    }
}
