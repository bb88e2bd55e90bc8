/*
 * Logs an app-open event each time the app comes to the foreground. It launches on the given scope
 * and switches to the main dispatcher for the AnalyticsTracker call.
 */
package cz.pridador.base.analytics.app

import analytics.AnalyticsTracker
import android.content.Context
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.AppLifecycleCallbacks

class AnalyticsApplicationDelegate(private val context: Context, private val scope: CoroutineScope) : AppLifecycleCallbacks {

    override fun onAppInForeground() {
        scope.launch {
            withContext(DispatchersProvider.main) {
                AnalyticsTracker.logOpenApp(context)
            }
        }
    }
}
