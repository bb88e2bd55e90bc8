package cz.pridador.base.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Open intent from the navigation bar menu
 *
 * @param [fromMenu] Set to true in order to clear current task and set new root of a stack.
 */
abstract class MenuIntentCommand(val fromMenu: Boolean = false) : FragmentRouterCommand() {

    /**
     * Built from the target activity at execution time.
     */
    abstract val intent: (FragmentActivity) -> Intent

    override fun consumeExecute(target: FragmentActivity) {
        val intent = this.intent(target)

        // NEW_TASK together with CLEAR_TASK drops the current task, so the started activity
        // becomes its new root.
        if (fromMenu) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        target.startActivity(intent)
    }
}
