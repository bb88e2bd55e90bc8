package cz.pridador.base.identity.login.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest

/**
 * Ends the user's session on the identity server's web page; the result comes back to the activity
 * under [requestCode].
 */
class EndSessionCommand(
    private val endSessionIntent: EndSessionRequest,
    private val requestCode: Int,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val authService = AuthorizationService(target)
        try {
            val intent = authService.getEndSessionRequestIntent(endSessionIntent)
            target.startActivityForResult(intent, requestCode)
        } finally {
            authService.dispose()
        }
    }
}
