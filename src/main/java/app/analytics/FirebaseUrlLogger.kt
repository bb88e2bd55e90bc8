/*
 * Turns the interceptor's response hook into a call to the Firebase tracker's logUrl, passing no
 * request data.
 */
package app.analytics

import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker
import cz.pridador.base.api.net.api.util.RequestInterceptor

class FirebaseUrlLogger(
    private val firebaseHelper: FirebaseAnalyticsTracker
) : RequestInterceptor {

    override fun processResponse() {
        firebaseHelper.logUrl()
    }
}
