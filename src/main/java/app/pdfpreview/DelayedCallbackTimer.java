/*
 * Runs a callback once, on a java.util.Timer thread, after a fixed delay; each Timer and TimerTask
 * serves a single run, so after the callback fires or cancel() is called, reset() must come before
 * schedule() is used again.
 */
package app.pdfpreview;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedCallbackTimer {

    private TimerTask task;
    private Timer timer;
    private long delayMillis;
    private TimeoutCallback callback;

    public DelayedCallbackTimer(long delayMillis) {
        this.delayMillis = delayMillis;
        timer = new Timer();
        createTask();
    }

    private void createTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onElapsed();
                // Cancelling from inside the task lets the timer thread end after this run.
                timer.cancel();
                timer.purge();
            }
        };
    }

    public void reset() {
        timer.cancel();
        timer.purge();
        timer = new Timer();
        createTask();
    }

    public void schedule(TimeoutCallback callback) {
        this.callback = callback;
        timer.schedule(task, delayMillis);
    }

    public void cancel() {
        timer.cancel();
        timer.purge();
    }

    public interface TimeoutCallback {
        public void onElapsed();
    }

}
