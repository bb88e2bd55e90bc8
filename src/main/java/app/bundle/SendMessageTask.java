/*
 * Runs one messageSender.sendMsg call off the main thread, using the args bundle both as input and
 * as the place where failures are recorded. The listener is told before the send starts and again
 * after it finishes. setListener lets a new listener be attached while the task is still running,
 * so the result goes to whoever is current when it finishes.
 */
package app.bundle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.messaging.Messenger;
import cz.pridador.base.repository.utils.AuthStatusInvalidException;
import cz.pridador.base.repository.utils.CaptchaFailedException;
import cz.pridador.base.repository.utils.SilentFailException;
import cz.pridador.base.utils.resource.AndroidStringResource;
import cz.pridador.base.ws.WsResourceIds;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class SendMessageTask extends AsyncTask<String, Void, Void> {

	private MessageTaskFragment.Listener listener;

	private Bundle args;

	private int msgType;

	@SuppressLint("StaticFieldLeak")
	private Context context;
	private Messenger messageSender;

	public SendMessageTask(Context hostActivity, Bundle args, MessageTaskFragment.Listener listener, Messenger httpMessenger) {
		// args must not be null; when the bundle has no "msgType" entry, msgType is -1.
		msgType = args.getInt("msgType", -1);

		this.listener = listener;
		this.args = args;
		this.messageSender = httpMessenger;
		context = hostActivity;
	}

	/**
	 * The error lands in the same bundle that is later passed to the listener, so the listener
	 * reads codes and traces from args.
	 */
	private void putError(Throwable e, int errorCode) {
		args.putInt("errorCode", errorCode);
		args.putString("errorStackTrace", Log.getStackTraceString(e));
	}

	private void notifyPreExecute() {
    if (listener != null) {
      listener.onPreExecute(msgType, args);
    }
	}
	
	@Override
	protected Void doInBackground(String... params) {
		try {

			// Each failure below is turned into bundle entries rather than rethrown, so
			// onPostExecute still runs and reports it.
			messageSender.sendMsg(context, msgType, args);

		} catch (SocketTimeoutException e) {
			// A timeout stores errorCode 97 and also a string resource under "errorMsg" that the
			// listener can show.
			putError(e, 97);
			StringResourceBundleKt.putStringResource(args, "errorMsg", AndroidStringResource.Companion.fromInt(WsResourceIds.TIMEOUT_MESSAGE));

		} catch (AuthStatusInvalidException e) {
			putError(e, 98);

		} catch (UnknownHostException e) {
			putError(e, -2);

		} catch (CaptchaFailedException e) {
			putError(e, 96);

		} catch (SilentFailException e) {
			// No errorCode is stored here, so onPostExecute reads the Bundle default of 0, and the
			// "silentFail" flag is the only sign of failure.
			args.putBoolean("silentFail", true);

		} catch (AssertionError e) {
			// Rethrown so the catch-all Throwable clause below does not turn assertion failures
			// into code 99; this clause must stay above that one.
			throw e;

		} catch (Throwable e) {
			putError(e, 99);
		}

		return null;
	}


	@Override
	protected void onPostExecute(Void param) {
		super.onPostExecute(param);
		 
    // A Fragment listener that is detached, not added or being removed gets no callback at all.
    if (listener != null) {
      if (listener instanceof Fragment) {
        Fragment fragment = (Fragment) listener;

        // do not call when the fragment has been detached or removed
        if (fragment.isDetached() || !fragment.isAdded() || fragment.isRemoving()) {
          return;
        }
      }

      // errorCode is 0 unless an error code was stored in args, either by the catches above or
      // earlier.
      listener.onPostExecute(msgType, args.getInt("errorCode"), args);
    }
	}


	/**
	 * Replaces the listener that onPostExecute will call.
	 */
	public void setListener(MessageTaskFragment.Listener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// AsyncTask calls this on the main thread before doInBackground starts.
		notifyPreExecute();
	}
}
