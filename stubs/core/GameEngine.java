// Stand-in for the 2D engine's core engine: owns the managers and the scene, and runs the updates.
package core;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import input.TouchDispatcher;
import runnables.RunnableQueue;

public class GameEngine {
    public final TextureManager textureManager = new TextureManager();
    public final ArrayList fontManager = new ArrayList();
    public final Object vertexBufferManager = new Object();
    public final RunnableQueue updateRunnables = new RunnableQueue();
    public final ReentrantLock engineLock = new ReentrantLock();
    public final TouchDispatcher scene = new TouchDispatcher();
    public final Graphics graphics = new Graphics();

    public static final class Graphics {
        /** Red, green, blue, alpha, depth and stencil sizes asked of the EGL config. */
        public final int[] config = {8, 8, 8, 8, 16, 0};
    }

    /** Runs the queued runnables, then updates the scene, all while holding engineLock. */
    public void onUpdate(float seconds) {
        engineLock.lock();
        try {
            Object[] tasks;
            synchronized (updateRunnables) {
                tasks = updateRunnables.pending.toArray();
                updateRunnables.pending.clear();
            }
            for (Object task : tasks) {
                ((Runnable) task).run();
            }
            scene.onUpdate(seconds);
        } finally {
            engineLock.unlock();
        }
    }

    public boolean touch(View view, MotionEvent event) {
        View.OnTouchListener listener = scene.touchListener;
        return listener != null && listener.onTouch(view, event);
    }
}
