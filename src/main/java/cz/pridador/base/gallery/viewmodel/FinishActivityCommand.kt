/*
 * Closes the target activity, reversing its shared-element enter transition first when one ran.
 */
package cz.pridador.base.gallery.viewmodel

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

internal class FinishActivityCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.finishAfterTransition()
    }
}
