/*
 * Navigation command that notifies the target activity that auth info closed, only if the activity
 * implements AuthInfoListener; otherwise it does nothing.
 */
package cz.pridador.base.api.auth.api.command

import androidx.fragment.app.FragmentActivity
import app.provider.AuthInfoListener
import cz.pridador.base.utils.navigation.command.NavCommand

class AuthInfoClosedCommand : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        if (target is AuthInfoListener) {
            target.onAuthInfoClosed()
        }
    }
}
