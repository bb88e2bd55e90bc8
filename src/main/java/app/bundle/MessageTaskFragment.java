package app.bundle;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.messaging.Messenger;

import java.util.ArrayList;

/**
 * Retained fragment that owns the SendMessageTasks so they outlive activity recreation. Its
 * listener is the target fragment.
 */
public class MessageTaskFragment extends Fragment {

	public interface Listener {
		void onPostExecute(int msgType, int errorCode, Bundle args);
		void onPreExecute(int msgType, Bundle args);
	}

	/**
	 * Every access synchronizes on this list.
	 */
	private final ArrayList<SendMessageTask> runningTasks = new ArrayList<>();

	/** The listener notified on onPostExecute and onPreExecute events */
	private Listener listener;

	private boolean parallelExecution;
	private boolean removeInvalidTarget;
	private Messenger messageSender;

	private void clearListener(){
		listener = null;
	}

	/**
	 * Cancelled AsyncTasks get onCancelled instead of onPostExecute, so no result reaches any
	 * listener.
	 */
	public void cancelTasks() {
		synchronized (runningTasks) {
			for (SendMessageTask task : runningTasks) {
				task.cancel(true);
			}
		}

		// Clears only this field. Tasks keep whatever listener they were given.
		clearListener();
	}

	public void reattachListener() {
		// A target that is not a Listener throws ClassCastException. A null target yields a null
		// listener.
		listener = (Listener) getTargetFragment();

		synchronized (runningTasks) {
			// drop finished tasks, hand the new listener to the others
			ArrayList<SendMessageTask> finishedTasks = new ArrayList<>();

			for (SendMessageTask task : runningTasks) {
				if (task.getStatus() == AsyncTask.Status.FINISHED) {
					finishedTasks.add(task);

				} else {
					task.setListener(listener);
				}
			}

			runningTasks.removeAll(finishedTasks);
		}
	}

	/**
	 * Sets whether tasks run on the thread pool executor.
	 *
	 * @param b true to run tasks in parallel
	 */
	public void setParallelExecution(boolean b) {
		parallelExecution = b;
	}

	/**
	 * Starts a task that sends the message described by <code>messageArgs</code>.
	 */
	public void startTask(Context hostActivity, Bundle messageArgs, Messenger httpMessenger) {
		messageSender = httpMessenger;
		// The task captures the current listener, which is null while detached until
		// reattachListener runs.
		SendMessageTask task = new SendMessageTask(hostActivity, messageArgs, listener, httpMessenger);

		if (parallelExecution) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else {
			task.execute();
		}

		synchronized (runningTasks) {
			runningTasks.add(task);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Retaining the instance keeps runningTasks and the settings across configuration changes.
		setRetainInstance(true);

		Bundle args = getArguments();
		// Read once. Missing arguments mean false.
		removeInvalidTarget = (args != null) && args.getBoolean("removeInvalidTarget", false);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		clearListener();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// clear the target when the fragment manager no longer holds it
		if (removeInvalidTarget) {

			Fragment target = getTargetFragment();

			FragmentManager manager = getFragmentManager();

			if (target != null && manager != null) {
				if (!manager.getFragments().contains(target)) {
					setTargetFragment(null, -1);
				}
			}
		}

		super.onSaveInstanceState(outState);
	}
}
