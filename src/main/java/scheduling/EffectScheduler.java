/*
 * A field-only holder with no methods; its callers set and use the three references.
 */
package scheduling;

import entities.Entity;
import falling.FallingScene;
import timers.TimerHandler;

/**
 * The scene's auto-change timer, with the dispatcher it is registered on and the scene it changes.
 */
public final class EffectScheduler {
    public Entity dispatcher;
    public FallingScene fallingScene;
    public TimerHandler timerHandler;
}
