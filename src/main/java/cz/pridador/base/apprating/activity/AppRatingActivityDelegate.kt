/*
 * Shows an app-rating prompt half a second after the activity resumes, unless the activity pauses
 * first. onResume launches a coroutine that waits, then switches to the main dispatcher to run
 * whatever appRating() returns against the activity; onPause cancels any still-pending launch.
 */
package cz.pridador.base.apprating.activity

import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.DelegateFactory
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics4.AnalyticsEvents

class AppRatingActivityDelegate(private val activity: DelegateActivity, private val appRatingNavigationRouter: AnalyticsEvents) : ActivityDelegate(){
    private val job = SupervisorJob()
    /**
     * onPause cancels only the children of this SupervisorJob, so the scope stays usable for the
     * next onResume.
     */
    private val scope: CoroutineScope = CoroutineScope(job + DispatchersProvider.io)

    override fun onPause() {
        job.cancelChildren()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            delay(500L)
            withContext(DispatchersProvider.main) {
                // A null from appRating() means no prompt is shown.
                appRatingNavigationRouter.appRating()?.execute(activity)
            }
        }
    }

    class Factory(private val appRatingNavigationRouter: AnalyticsEvents) : DelegateFactory {
        override fun create(activity: DelegateActivity): ActivityDelegate =
            AppRatingActivityDelegate(activity, appRatingNavigationRouter)
    }
}
