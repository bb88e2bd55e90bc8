/*
 * Wraps a lambda as a NavCommand; the lambda runs only from consumeExecute, with the target
 * activity.
 */
package cz.pridador.base.utils.navigation.command

import androidx.fragment.app.FragmentActivity

inline fun navCommand(crossinline block: (activity: FragmentActivity) -> Unit): NavCommand {
    return object : NavCommand() {
        override fun consumeExecute(target: FragmentActivity) {
            block(target)
        }
    }
}
