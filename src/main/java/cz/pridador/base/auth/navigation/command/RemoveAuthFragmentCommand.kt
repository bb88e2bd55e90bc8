/*
 * Removes the fragment tagged "AuthFragment" from the activity when one is attached. When no
 * fragment has that tag, nothing happens, so running the command twice is harmless.
 */
package cz.pridador.base.auth.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class RemoveAuthFragmentCommand: NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val fragment = target.supportFragmentManager.findFragmentByTag("AuthFragment")
        if (fragment != null) {
            target.supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
