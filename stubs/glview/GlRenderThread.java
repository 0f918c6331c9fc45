// Stand-in for the GL wallpaper's render thread: runs renderer frames while there is a visible surface.
package glview;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import render.GlRenderer;

/**
 * LiveWallpaperEngine writes the state fields under synchronized (lock) and then calls
 * lock.notifyAll(). The chooser is not used, since this stand-in sets up no EGL context.
 */
public class GlRenderThread extends Thread {
    public final Object lock = new Object();
    /** 1 renders continuously; otherwise a frame is drawn only when requestRender is set. */
    public int renderMode;
    public boolean requestPaused, sizeChanged, hasSurface, requestRender, exited;
    /** True while the thread waits and there is no surface, so a destroyed surface is safe to release. */
    public boolean waitingForSurface = true;
    public int width, height;
    public SurfaceHolder surfaceHolder;
    public final GlRenderer renderer;
    private boolean exitRequested;

    public GlRenderThread(GlRenderer renderer, GLSurfaceView.EGLConfigChooser chooser) {
        super("GlRenderThread");
        this.renderer = renderer;
    }

    @Override
    public void run() {
        try {
            while (true) {
                boolean changed;
                int frameWidth, frameHeight;
                synchronized (lock) {
                    boolean waited = false;
                    while (!exitRequested && !(hasSurface && !requestPaused && (renderMode == 1 || requestRender))) {
                        waitingForSurface = !hasSurface;
                        lock.notifyAll();
                        lock.wait();
                        waited = true;
                    }
                    if (exitRequested) {
                        return;
                    }
                    waitingForSurface = false;
                    if (waited) {
                        // Time spent waiting (paused or without a surface) is not elapsed game time.
                        renderer.lastFrameNanos = 0;
                    }
                    changed = sizeChanged;
                    sizeChanged = false;
                    frameWidth = width;
                    frameHeight = height;
                    requestRender = false;
                }
                if (changed) {
                    renderer.onSurfaceChanged(frameWidth, frameHeight);
                }
                // GLSurfaceView's GL thread swaps the EGL buffers after each draw, and that swap
                // paces continuous rendering to the display. This thread has no surface to draw
                // into or swap, so between frames it is paced only by the timed wait below.
                renderer.onDrawFrame();
                synchronized (lock) {
                    if (!exitRequested) {
                        // About 60 updates a second; a state change wakes the thread early.
                        lock.wait(16);
                    }
                }
            }
        } catch (InterruptedException e) {
            // Interrupted: stop the thread.
        } finally {
            synchronized (lock) {
                exited = true;
                lock.notifyAll();
            }
        }
    }

    /** Asks the thread to stop and waits until it has; called from LiveWallpaperEngine.onDestroy. */
    public void requestExitAndWait() {
        synchronized (lock) {
            exitRequested = true;
            lock.notifyAll();
        }
        if (Thread.currentThread() == this) {
            return;
        }
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
