/*
 * Drives a Timer through manual update calls and counts its onTimer callbacks in fired. It checks
 * that the timer fires once per period, that reset restarts the period, and that setDuration
 * restarts it.
 */
package com.wellarex.onegunhero.pooling;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerTest {

    private int fired;

    @Test
    public void firesOncePerPeriodAndResetOrANewDurationStartThePeriodOver() {
        Timer timer = new Timer(1f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                fired++;
            }
        });
        for (int i = 0; i < 3; i++) timer.update(0.25f);
        // 0.75 s of a 1 s period: no fire yet.
        assertEquals(0, fired);
        timer.update(0.25f);
        assertEquals(1, fired);
        timer.update(0.75f);
        // A new period started at 1.0, so 0.75 s more does not fire.
        assertEquals(1, fired);
        timer.update(0.25f);
        assertEquals(2, fired);

        timer.update(0.75f);
        timer.reset();
        // reset dropped the earlier 0.75 s, so after 0.75 s 0.25 s remains and nothing fires.
        timer.update(0.75f);
        assertEquals(2, fired);
        assertEquals(0.25f, timer.getRemaining(), 0f);

        timer.setDuration(2f);
        // Had setDuration kept the 0.75 s, 2.25 s would have fired; 1.5 s of 2 s gives progress
        // 0.75.
        timer.update(1.5f);
        assertEquals(2, fired);
        assertEquals(0.75f, timer.getProgress(), 1e-6f);
        timer.update(0.5f);
        assertEquals(3, fired);
    }
}
