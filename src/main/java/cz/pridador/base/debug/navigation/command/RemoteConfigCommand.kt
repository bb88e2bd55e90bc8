/*
 * Navigation command that, when executed, starts RemoteConfigActivity with an explicit Intent
 * created from the target activity as its context.
 */
package cz.pridador.base.debug.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.debug.activity.RemoteConfigActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class RemoteConfigCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        with(target) {
            startActivity(Intent(this, RemoteConfigActivity::class.java))
        }
    }
}
