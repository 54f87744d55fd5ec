/*
 * Runs one TimerTask repeatedly on its own Timer thread, first at once and then every periodMs.
 */
package com.fenvania.aly.util;

import java.util.Timer;
import java.util.TimerTask;

public class RepeatingTimer {
    private TimerTask task;
    private Timer timer;
    private long periodMs;

    public RepeatingTimer(long periodMs, TimerTask task) {
        this.task = task;
        this.periodMs = periodMs;
        if (timer == null) timer = new Timer();
    }

    public void start() {
        timer.schedule(task, 0, periodMs);
    }

    /**
     * A cancelled Timer cannot schedule again, so calling start after stop throws.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            if (task != null) task.cancel();
        }
    }
}
