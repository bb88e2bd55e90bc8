/*
 * Starts the service intent that the injected provider builds for this receiver's fixed action
 * whenever a broadcast arrives. An intent naming a component whose class is DownloadService or a
 * subclass is started as a foreground service, and any failure there is logged. Every other intent
 * goes through a plain startService.
 */
package cz.pridador.media.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.download2.DownloadService;
import callbacks.IntentProvider;

public class ActionBroadcastReceiver extends BroadcastReceiver {

    private IntentProvider intentProvider;
    private String action;

    @SuppressLint("LambdaLast")
    public ActionBroadcastReceiver(IntentProvider intentProvider, String action) {
        this.intentProvider = intentProvider;
        this.action = action;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final Intent serviceIntent = intentProvider.getIntentForAction(action);
        boolean foreground = false;
        // A null component, or a class name that cannot be loaded, leaves foreground false, so the
        // plain startService path is taken.
        ComponentName comp = serviceIntent.getComponent();
        if (comp != null) {
            try {
                Class<?> clazz = Class.forName(comp.getClassName());
                foreground = DownloadService.class.isAssignableFrom(clazz);
            } catch (ClassNotFoundException e) {
            }
        }
        if (foreground) {
            try {
                ContextCompat.startForegroundService(context, serviceIntent);
            } catch (Exception e) {
                Log.w("ActionBroadcastReceiver", "Could not start foreground service for action " + action, e);
            }
        } else {
            context.startService(serviceIntent);
        }
    }
}
