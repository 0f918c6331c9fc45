/*
 * Owns the screen size and a reusable plain background. It funnels every scene change from the
 * settings through run, which holds the engine lock. applyEffect attaches either an image file
 * scaled to cover the screen or the plain background. The scene field must be set before any
 * change runs, since each change calls into it.
 */
package falling;

import android.graphics.BitmapFactory;

import core.GameEngine;
import regions.TextureRegion;
import sprites.SimpleSprite;

/**
 * The running scene's controls: its screen size, its background, and the changes that the
 * settings screens ask of it. Each change runs while holding the engine lock.
 */
public final class InputController {
    public float width;
    public float height;
    public int orientation;
    public final GameEngine engine;
    /**
     * The plain background, covering the screen, for an empty effect name.
     */
    public final SimpleSprite background;
    public FallingScene scene;

    public InputController(GameEngine engine, float width, float height) {
        this.engine = engine;
        this.width = width;
        this.height = height;
        // Made once with the screen size and an empty path, so it can be attached again without
        // loading anything.
        this.background = new SimpleSprite(0, 0, new TextureRegion(null, "", width, height), engine.vertexBufferManager);
    }

    /**
     * Attaches the background image saved under this name, scaled to cover the screen; the plain
     * background when there is no such image.
     */
    public void applyEffect(String name) {
        String path = "/data/data/com.quanedor.jesus.christ/files/data/" + name;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is decoded, so the size is learned without allocating the bitmap. A
        // missing or unreadable file leaves no positive size.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            engine.scene.attachChild(background);
            return;
        }
        SimpleSprite image = new SimpleSprite(0, 0, new TextureRegion(path, path, bounds.outWidth, bounds.outHeight),
            engine.vertexBufferManager);
        // Cover scaling uses the larger ratio. Example: a 1080x1920 screen and a 540x1280 image
        // give max(2, 1.5) = 2. The image becomes 1080x2560, filling the width and overflowing
        // vertically.
        image.setScale(Math.max(width / bounds.outWidth, height / bounds.outHeight));
        engine.scene.attachChild(image);
    }

    /**
     * Rebuilds the scene on the named background.
     */
    public void setBackground(String name) {
        // scene must already be set, or the change throws inside the lock.
        run(() -> scene.changeEffect(name));
    }

    public void setImage(String name) {
        setBackground(name);
    }

    public void reloadParticle1() {
        // Each reload refreshes a single layer under the lock, from near to farthest.
        run(scene::refreshNear);
    }

    public void reloadParticle2() {
        run(scene::refreshMid);
    }

    public void reloadParticle3() {
        run(scene::refreshFar);
    }

    public void reloadParticle4() {
        run(scene::refreshFarthest);
    }

    public void run(Runnable change) {
        // The lock is taken before try, so unlock runs only once it is held. finally releases it
        // even if the change throws.
        engine.engineLock.lock();
        try {
            change.run();
        } finally {
            engine.engineLock.unlock();
        }
    }
}
