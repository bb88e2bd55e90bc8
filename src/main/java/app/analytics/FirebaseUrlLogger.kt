package app.analytics

import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker
import cz.pridador.base.api.net.api.util.UrlLogger

class FirebaseUrlLogger(
    private val firebaseHelper: FirebaseAnalyticsTracker
) : UrlLogger {

    /**
     * Logs a URL on every response, regardless of what the response contained.
     */
    override fun processResponse() {
        firebaseHelper.logUrl()
    }
}
