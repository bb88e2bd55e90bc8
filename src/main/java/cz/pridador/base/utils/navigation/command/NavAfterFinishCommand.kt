package cz.pridador.base.utils.navigation.command

import androidx.fragment.app.FragmentActivity

/**
 * Finishes the target activity first and then executes [navigation] on it.
 */
class NavAfterFinishCommand(
    private val navigation: NavCommand,
    private val afterTransition: Boolean = false
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // Uses the DEFAULT result, so no result is set, and navigation then runs on the finishing
        // activity.
        FinishCommand(afterTransition = afterTransition).execute(target)
        navigation.execute(target)
    }
}
