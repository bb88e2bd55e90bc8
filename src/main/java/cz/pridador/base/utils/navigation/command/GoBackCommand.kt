/*
 * Navigates back by delegating to the target activity's back-press handling.
 */
package cz.pridador.base.utils.navigation.command

import androidx.fragment.app.FragmentActivity

class GoBackCommand : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        target.onBackPressed()
    }

}
