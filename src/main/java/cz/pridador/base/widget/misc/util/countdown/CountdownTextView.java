/*
 * Shows the time left until a target moment as HH:MM:SS text. Each onTick call takes a current
 * time in milliseconds, subtracts it from targetTime and renders the result. At or past the target
 * it shows zeros and tells a weakly held listener. The first constructed view starts the shared
 * CountdownScheduler, guarded by a static flag.
 */
package cz.pridador.base.widget.misc.util.countdown;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import timing.CountdownScheduler;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CountdownTextView extends AppCompatTextView
{
    /**
     * Defaults to construction time, so a tick before setCountdownTime shows zeros and reports
     * finished.
     */
    private long targetTime = System.currentTimeMillis();
    private boolean clearListenerOnFinish = true;
    private WeakReference<CountdownListener> listener;

    private CountdownScheduler.TickCallback tickCallback = this::onTick;

    private static boolean initialized = false;

    public CountdownTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initTimer();
    }

    /**
     * Hours are not wrapped at 24; for example 3723500 ms gives 3723 s and then "01:02:03".
     * Locale.ROOT keeps the digits ASCII.
     */
    private String formatTime(long timeInMills)
    {
        if (timeInMills < 0)
            throw new IllegalArgumentException("timeInMills cannot be smaller than 0");

        long countDownTimeLong = timeInMills / 1000;
        long countDownHours = countDownTimeLong / 3600;
        countDownTimeLong -= countDownHours * 3600;

        long countDownMinutes = countDownTimeLong / 60;
        countDownTimeLong -= countDownMinutes * 60;

        long countDownSeconds = countDownTimeLong;

        String remainingTimeFormat = "%02d:%02d:%02d";
        return String.format(Locale.ROOT, remainingTimeFormat, countDownHours, countDownMinutes, countDownSeconds);
    }

    /**
     * Clearing the weak reference makes later get() calls return null, so with the default flag
     * the listener is told only once.
     */
    private void notifyFinished()
    {
        if(this.listener!=null && this.listener.get()!=null)
        {
            this.listener.get().onFinished(this);
            if(clearListenerOnFinish) this.listener.clear();
        }
    }

    /* The scheduler is global; start it only once per process. */
    private void initTimer()
    {
        if(CountdownScheduler.isEnabled() && initialized==false)
        {
            CountdownScheduler.getInstance().start();
            initialized = true;
        }
    }

    /**
     * Negative input lands in the catch branch, which shows zeros and hides the view.
     */
    private void setTime(long remainingTime)
	{
		try
		{
			setText(formatTime(remainingTime));
		} catch(IllegalArgumentException e)
		{
			setText("00:00:00");
			setVisibility(INVISIBLE);
		}
	}

    /**
     * For example, target 10000 and time 7500 give a delta of 2500, which shows "00:00:02".
     * Non-positive deltas pass 0, so the view is not hidden.
     */
    public void onTick(long time)
    {
        long delta = remainingMillis(time, targetTime);
        if (delta <= 0)
        {
			setTime(0);
	     	notifyFinished();
        }
        else setTime(delta);
    }

	public void setCountdownListener(CountdownListener listener)
	{
		// The listener is held weakly, so the caller must keep its own reference.
		this.listener = new WeakReference<>(listener);
	}

	public void setCountdownTime(long targetTime)
	{
		this.targetTime = targetTime;
	}

	public void setCountdownTime(Date targetTime)
	{
		setCountdownTime(targetTime.getTime());
	}

	public void setCountdownTime(GregorianCalendar targetTime)
	{
		setCountdownTime(targetTime.getTimeInMillis());
	}


    /**
     * The result is negative once time is past targetTime.
     */
    public static long remainingMillis( long time, long targetTime )
    {
        return targetTime - time;
    }

	public interface CountdownListener
	{
		void onFinished(CountdownTextView view);
	}
}
