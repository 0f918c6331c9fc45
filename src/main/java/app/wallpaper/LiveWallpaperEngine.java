/*
 * Runs an Android live wallpaper engine whose GL drawing happens on a separate render thread. The
 * constructor builds the EGL config chooser and renderer, starts the thread and sets its render
 * mode. Each surface and visibility callback goes through a handle method that writes fields on
 * the render thread under its lock and calls notifyAll so the waiting thread picks up the change,
 * then calls the superclass. Hiding the wallpaper pauses the render thread and the game, showing
 * it unpauses and requests a frame, and destroying the engine waits for the render thread to exit.
 */
package app.wallpaper;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import core.EngineUtils;

import render.EglConfigChooser;
import render.GlRenderer;
import render.SceneListener;

import glview.GlRenderThread;

import falling.FallingScene;
import falling.InputController;

public final class LiveWallpaperEngine extends WallpaperService.Engine {
    public EglConfigChooser config;
    /**
     * The same object as config, typed as the GLSurfaceView chooser interface for GlRenderThread.
     */
    public final GLSurfaceView.EGLConfigChooser chooser;
    public final GameHost host;
    public GlRenderThread renderThread;
    /**
     * The running scene's controls, set by the service that creates this engine.
     */
    public InputController renderer;

    /**
     * Builds the renderer from the host's game, the chooser and the scene listener, then starts
     * the render thread. An IllegalStateException is thrown if a render thread already exists or
     * the chooser is null.
     */
    public LiveWallpaperEngine(final GameHost host, final SceneListener sceneListener) {
        // Engine is an inner class of the wallpaper service, so the service instance is the enclosing one
        host.super();
        this.host = host;
        if (this.config == null) {
            host.game.graphics.config.getClass();
            this.config = new EglConfigChooser();
        }
        EglConfigChooser config = this.config;
        if (this.renderThread == null) {
            this.chooser = config;
            GlRenderer glRenderer = new GlRenderer(host.game, (EglConfigChooser)this.chooser, sceneListener);
            if (this.renderThread != null) {
                throw new IllegalStateException("setRenderer has already been called for this instance.");
            }
            if (this.chooser == null) {
                throw new IllegalStateException("EGLConfigChooser must not be null.");
            }
            (this.renderThread = new GlRenderThread(glRenderer, this.chooser)).start();
            final GlRenderThread renderThread = this.renderThread;
            // Render mode 1 is written under the lock, and notifyAll wakes the render thread so it
            // reads the new mode.
            synchronized (renderThread.lock) {
                renderThread.renderMode = 1;
                renderThread.lock.notifyAll();
            }
            return;
        }
        throw new IllegalStateException("setRenderer has already been called for this instance.");
    }

    /**
     * Needs the render thread from the constructor. It asks the thread to pause, then stops the
     * scene if there is one. The gamePaused guard means the game-pause log and flag change happen
     * only on the first call until something clears the flag.
     */
    public final void pause() {
        final GlRenderThread renderThread = this.renderThread;
        synchronized (renderThread.lock) {
            renderThread.requestPaused = true;
            renderThread.lock.notifyAll();
        }
        final com.quanedor.jesus.WallpaperService wallpaperService = (com.quanedor.jesus.WallpaperService)this.host;
        EngineUtils.log(wallpaperService.getClass().getSimpleName() + ".onPause @(Thread: '" + Thread.currentThread().getName() + "')");
        if (!wallpaperService.gamePaused) {
            EngineUtils.log(wallpaperService.getClass().getSimpleName() + ".onPauseGame @(Thread: '" + Thread.currentThread().getName() + "')");
            wallpaperService.gamePaused = true;
        }
        final FallingScene scene = wallpaperService.scene;
        if (scene != null) {
            scene.running = false;
        }
    }

    public final void handleSurfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        final GlRenderThread renderThread = this.renderThread;
        // Width, height and sizeChanged are set in one locked block, so the render thread sees the
        // new size as a single change.
        synchronized (renderThread.lock) {
            renderThread.width = width;
            renderThread.height = height;
            renderThread.sizeChanged = true;
            renderThread.lock.notifyAll();
        }
        super.onSurfaceChanged(surfaceHolder, format, width, height);
    }

    public final void handleSurfaceCreated(final SurfaceHolder surfaceHolder) {
        final GlRenderThread renderThread = this.renderThread;
        // The holder is stored before hasSurface is raised, so the woken thread already has it.
        renderThread.surfaceHolder = surfaceHolder;
        synchronized (renderThread.lock) {
            renderThread.hasSurface = true;
            renderThread.lock.notifyAll();
        }
        super.onSurfaceCreated(surfaceHolder);
    }

    /**
     * Blocks the caller until the render thread reports waitingForSurface, dies or exits, so the
     * thread has stopped using the surface before the superclass tears it down.
     */
    public final void handleSurfaceDestroyed(final SurfaceHolder surfaceHolder) {
        final GlRenderThread renderThread = this.renderThread;
        synchronized (renderThread.lock) {
            renderThread.hasSurface = false;
            renderThread.lock.notifyAll();
            while (!renderThread.waitingForSurface && renderThread.isAlive() && !renderThread.exited) {
                try {
                    renderThread.lock.wait();
                }
                catch (InterruptedException ex) {
                    // Restores the interrupt flag, and the loop goes on checking the same exit
                    // conditions.
                    Thread.currentThread().interrupt();
                }
            }
        }
        super.onSurfaceDestroyed(surfaceHolder);
    }

    public final void handleVisibilityChanged(final boolean visible) {
        EngineUtils.log(LiveWallpaperEngine.class.getSimpleName() + ".onVisibilityChanged(" + visible + ")");
        // When visible, it clears the pause request and asks for one frame, then resumes the host.
        // When hidden, it takes the same path as pause().
        if (visible) {
            final GlRenderThread renderThread = this.renderThread;
            synchronized (renderThread.lock) {
                renderThread.requestPaused = false;
                renderThread.requestRender = true;
                renderThread.lock.notifyAll();
            }
            this.host.resume();
        }
        else {
            this.pause();
        }
        super.onVisibilityChanged(visible);
    }

    @Override
    public final Bundle onCommand(final String action, final int x, final int y, final int z, final Bundle extras, final boolean resultRequested) {
        if (action.equals("android.wallpaper.tap")) {
            // Turns a wallpaper tap into a synthetic MotionEvent with action 0 (ACTION_DOWN) at
            // the tap's x and y. Its down time and event time are both the current uptime.
            this.host.game.touch(null, MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, x, y, 0));
        }
        else if (action.equals("android.home.drop")) {
            final GameHost host = this.host;
            host.getClass();
        }
        return super.onCommand(action, x, y, z, extras, resultRequested);
    }

    @Override
    public final void onDestroy() {
        // Runs the superclass first, then blocks until the render thread has exited.
        super.onDestroy();
        this.renderThread.requestExitAndWait();
    }

    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        // Any change in wallpaper scroll offset stops the running scene. The offset values
        // themselves are not used.
        final FallingScene scene = ((com.quanedor.jesus.WallpaperService)this.host).scene;
        if (scene != null) {
            scene.running = false;
        }
    }

    /**
     * These overrides pass straight to the handle methods, which hold the render-thread
     * signalling.
     */
    @Override
    public final void onSurfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        this.handleSurfaceChanged(surfaceHolder, format, width, height);
    }

    @Override
    public final void onSurfaceCreated(final SurfaceHolder surfaceHolder) {
        this.handleSurfaceCreated(surfaceHolder);
    }

    @Override
    public final void onSurfaceDestroyed(final SurfaceHolder surfaceHolder) {
        this.handleSurfaceDestroyed(surfaceHolder);
    }

    @Override
    public final void onTouchEvent(final MotionEvent motionEvent) {
        // The superclass runs first. Any exception from the host's touch handling is caught and
        // dropped, so it does not reach the wallpaper framework.
        super.onTouchEvent(motionEvent);
        try {
            this.host.handleTouch(motionEvent);
        }
        catch (Exception ex) {}
    }

    @Override
    public final void onVisibilityChanged(final boolean visible) {
        this.handleVisibilityChanged(visible);
    }
}
