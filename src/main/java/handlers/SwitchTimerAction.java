/*
 * Auto-change timer callback that advances the wallpaper image name and rebuilds the scene's
 * background on it.
 */
package handlers;

import ads.AppConfig;
import scheduling.EffectScheduler;
import timers.TimerCallback;
import timers.TimerHandler;

/**
 * The auto-change timer's callback: switches the scene to the next background.
 */
public final class SwitchTimerAction implements TimerCallback {
    public final int kind;
    public final EffectScheduler scheduler;

    public SwitchTimerAction(int kind, EffectScheduler scheduler) {
        this.kind = kind;
        this.scheduler = scheduler;
    }

    @Override
    public void onTimePassed(TimerHandler handler) {
        // AppConfig is updated first, so the background set next and any later reader of
        // wallpaperImage agree.
        AppConfig.wallpaperImage = AppConfig.nextPromoImage(AppConfig.wallpaperImage);
        scheduler.fallingScene.config.setBackground(AppConfig.wallpaperImage);
    }
}
