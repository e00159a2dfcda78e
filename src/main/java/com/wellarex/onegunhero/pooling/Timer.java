package com.wellarex.onegunhero.pooling;

/**
 * Counts a period down on update(delta) and calls its listener each time the period has run out;
 * the next period then starts by itself, keeping any overshoot.
 */
public class Timer {

    public interface TimerListener {

        void onTimer();

        //Called on every tick with the time left by timers that report it (AimManager.CooldownTimer).
        default void onTick(float remaining) {
        }

    }

    protected float duration;
    protected float remaining;
    protected TimerListener listener;

    public Timer(float duration, TimerListener listener) {
        this.duration = duration;
        this.remaining = duration;
        this.listener = listener;
    }

    public void update(float delta) {
        remaining -= delta;
        if (remaining <= 0) {
            // Reloaded before the call, so the listener may reset or set a new duration.
            remaining += duration;
            if (listener != null) listener.onTimer();
        }
    }

    //Starts the period over.
    public void reset() {
        remaining = duration;
    }

    //Ends the period now; the next update fires.
    public void finish() {
        remaining = 0;
    }

    //Sets the period and starts it over.
    public void setDuration(float duration) {
        this.duration = duration;
        this.remaining = duration;
    }

    public float getDuration() {
        return duration;
    }

    public float getRemaining() {
        return remaining;
    }

    //Part of the period that has passed, from 0 to 1.
    public float getProgress() {
        return 1 - remaining / duration;
    }

}
