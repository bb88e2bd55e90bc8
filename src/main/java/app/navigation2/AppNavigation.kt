/*
 * Declares the navigation entry points the app offers elsewhere: home, app update and the widget
 * provider class.
 */
package app.navigation2

import android.app.Activity
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.utils.navigation.command.NavCommand

interface AppNavigation {

    /**
     * Base navigation
     */
    fun homeProxy(extras: Bundle? = null): NavCommand

    /**
     * App home screen
     */
    fun homeActivityWithNewTask(extras: Bundle?): NavCommand

    /**
     * Class used as the entry screen in front of home, matching homeProxy.
     */
    val homeProxyActivityClass: Class<out Activity>

    /**
     * App home screen
     */
    val homeActivityClass: Class<out Activity>

    fun getHomeActivityIntent(context: Context): Intent

    /**
     * App update
     */
    fun appUpdate(params: AppUpdateParams): NavCommand

    /**
     * The receiver defaults to null, so callers may skip result delivery.
     */
    fun appUpdateActivityIntent(context: Context, params: AppUpdateParams, receiver: ResultReceiver? = null): Intent

    /**
     * Returns the class, not an instance, of the barcode widget provider.
     */
    fun barCodeProviderClass(): Class<out AppWidgetProvider>
}
