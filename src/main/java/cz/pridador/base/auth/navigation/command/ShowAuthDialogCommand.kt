/*
 * Shows the auth info dialog as non-cancelable under the tag "AuthFragment", the same tag the
 * remove command looks up.
 */
package cz.pridador.base.auth.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.auth.fragment.AuthInfoFragment
import cz.pridador.base.utils.navigation.command.NavCommand

class ShowAuthDialogCommand: NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // An AuthInfoFragment already under that tag skips the show, so running the command twice
        // does not stack two dialogs.
        val authInfoFragment = target.supportFragmentManager.findFragmentByTag("AuthFragment") as? AuthInfoFragment
        if (authInfoFragment == null) {
            val authInfo = AuthInfoFragment.newInstance()
            authInfo.isCancelable = false
            authInfo.show(target.supportFragmentManager, "AuthFragment")
        }
    }
}
