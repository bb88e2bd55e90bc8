package app.analytics2

import com.chrynan.uri.core.Uri

import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsView

interface AnalyticsTracker {

    fun sendEvent(event: AnalyticsEvent)

    fun sendView(viewName: AnalyticsView)

    fun sendScreen(screenName: String)

    fun logNonFatalException(throwable: Throwable)

    fun setOpenAppUrl(uri: Uri, url: String)

    /**
     * The generic return type lets a caller wrap a parse and still get back a value of type T.
     */
    fun <T> logParseTime(action: () -> T): T

    fun updateUserProperties()
}
