/*
 * Clears all stored registration data through the RegistrationService on every authorization
 * change, whatever the event holds.
 */
package cz.pridador.base.fcm.util.fcm

import auth.AuthorizationListener
import app.registration.RegistrationService

class FcmAuthorizationObserver(
    private val fcmProvider: RegistrationService
) : AuthorizationListener {

    override suspend fun authorizationChanged(event: AuthorizationListener.AuthorizationEvent) {
        fcmProvider.deleteAllRegistrationData()
    }
}
