package analytics2

import app.analytics2.AnalyticsTracker
import com.chrynan.uri.core.Uri
import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker

/**
 * Splits calls between two backends. Non-fatal exceptions, parse timing and user properties go to
 * the Firebase tracker. Events, screens, views and the open-app URL go to analyticsHelper.
 */
class AnalyticsFacade(private val analyticsHelper: analytics.AnalyticsHelper,
                      private val firebaseHelper: FirebaseAnalyticsTracker) : AnalyticsTracker {
    override fun logNonFatalException(throwable: Throwable) {
        firebaseHelper.logNonFatalException(throwable)
    }

    override fun <T> logParseTime(action: () -> T): T = firebaseHelper.logParseTime(action)

    override fun sendEvent(event: cz.pridador.base.api.analytics.api.model.AnalyticsEvent) {
        analyticsHelper.sendEvent(event)
    }

    override fun sendScreen(screenName: String) {
        analyticsHelper.sendScreen(screenName)
    }

    override fun sendView(view: cz.pridador.base.api.analytics.api.model.AnalyticsView) {
        analyticsHelper.sendView(view)
    }

    override fun setOpenAppUrl(uri: Uri?, deleteUri: String?) {
        analyticsHelper.setOpenAppUrl(uri, deleteUri)
    }

    override fun updateUserProperties() {
        firebaseHelper.updateUserProperties()
    }
}
