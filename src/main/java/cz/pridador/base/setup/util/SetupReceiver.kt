/*
 * Broadcast receiver that, on each broadcast, injects its fields from the application's setup
 * component and then triggers an immediate remote config fetch with the injected event logger.
 * Subclasses can also start this app's launcher activity.
 */
package cz.pridador.base.setup.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.setup.di.SetupComponent
import app.logging.api.EventLogger

open class SetupReceiver : BroadcastReceiver() {

    internal lateinit var eventLogHelper: EventLogger

    internal lateinit var remoteConfig: RemoteConfig2

    override fun onReceive(context: Context, intent: Intent) {
        // the application provides the setup component factory
        val factory = context.applicationContext as SetupComponent.Factory
        // Injection must come before any use of the lateinit fields. The cast throws if the
        // application does not implement SetupComponent.Factory.
        factory.getComponent(factory).inject(this)

        remoteConfig.fetchImmediately(eventLogHelper)
    }

    @Suppress("unused")
    protected fun launchApplication(context: Context) {
        val launchIntent = Intent()
        launchIntent.action = "android.intent.action.MAIN"
        launchIntent.addCategory(Intent.CATEGORY_DEFAULT)
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // NEW_TASK is required when an activity is started from a non-activity context, such as a
        // receiver's.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Limits intent resolution to this app's own launcher activity.
        launchIntent.setPackage(context.packageName)
        context.startActivity(launchIntent)
    }
}
