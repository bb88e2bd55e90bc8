/*
 * Reapplies the app locale at creation and again after each configuration change, through a new
 * AppLocaleDelegate each time.
 */
package app.lifecycle

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import cz.pridador.base.delegate.util.AppLocaleDelegate

class LocaleAwareLifecycle(private val baseContext: Context) : AppLifecycleCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLocaleDelegate(baseContext).changeAppLocale(newConfig)
    }

    /**
     * Reads the configuration from baseContext and ignores the application argument.
     */
    override fun onCreate(application: Application) {
        AppLocaleDelegate(baseContext).changeAppLocale(baseContext.resources.configuration)
    }
}
