/*
 * Keeps the Crashlytics user ID in step with sign-in state: the signed-in user's ID when
 * authorized, otherwise the fixed value "-1".
 */
package analytics

import auth.AuthorizationListener
import auth.AuthorizationListener.AuthorizationEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.user.common.repository.model.Unauthorized

class CrashlyticsAuthListener : AuthorizationListener {

    override suspend fun authorizationChanged(event: AuthorizationEvent) {
        if (event is AuthorizationEvent.AuthorizedEvent) {
            FirebaseCrashlytics.getInstance().setUserId(event.data.userId.toString())
        } else {
            // Any event other than AuthorizedEvent resets the ID to "-1", so a previous user's ID
            // does not stay attached to later crash reports.
            FirebaseCrashlytics.getInstance().setUserId("-1")
        }
    }

    override fun initializeWithAuthorization(
        authorization: Authorization<Authorized, Unauthorized>,
    ) {
        super.initializeWithAuthorization(authorization)
        val authorizedUser = when (authorization) {
            is Authorization.Authorized -> authorization.data
            is Authorization.Unauthorized -> null
        }
        // Applies the same rule to an initial authorization value, after the superinterface's
        // default handling has run.
        FirebaseCrashlytics.getInstance().setUserId(authorizedUser?.userId?.toString() ?: "-1")
    }
}
