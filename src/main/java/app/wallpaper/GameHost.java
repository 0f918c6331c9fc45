package app.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import core.GameEngine;

/**
 * Live wallpaper service that hosts the game engine. The subclass creates game and its scene; the
 * engines it hands out pass touches here.
 */
public abstract class GameHost extends WallpaperService {
    public GameEngine game;

    /**
     * Called when the wallpaper is shown again.
     */
    public abstract void resume();

    /**
     * game must be set before a touch arrives. The null first argument hands the engine the event
     * without a view.
     */
    public void handleTouch(MotionEvent motionEvent) {
        game.touch(null, motionEvent);
    }
}
