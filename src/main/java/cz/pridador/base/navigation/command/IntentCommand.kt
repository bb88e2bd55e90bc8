/*
 * Starts the given intent from the target activity as-is, without checking whether any activity
 * can resolve it.
 */
package cz.pridador.base.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class IntentCommand(val intent: Intent) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        target.startActivity(intent)
    }
}
