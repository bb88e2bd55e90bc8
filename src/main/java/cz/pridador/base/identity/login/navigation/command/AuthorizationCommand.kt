/*
 * Starts an AppAuth sign-in flow from a navigation command and ties the AuthorizationService it
 * creates to the activity's lifetime.
 */
package cz.pridador.base.identity.login.navigation.command

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cz.pridador.base.utils.navigation.command.NavCommand
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService

/**
 * Starts the identity server's sign-in page for [request]; its result comes back to the activity under
 * [requestCode].
 */
class AuthorizationCommand(
    private val request: AuthorizationRequest,
    private val requestCode: Int,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val service = AuthorizationService(target)
        // The service is kept until the activity is destroyed rather than released here. Each
        // execution creates its own service and adds its own observer.
        target.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) service.dispose()
        })
        val intent = service.getAuthorizationRequestIntent(request)
        target.startActivityForResult(intent, requestCode)
    }
}
