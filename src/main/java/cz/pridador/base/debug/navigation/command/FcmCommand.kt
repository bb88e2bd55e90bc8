/*
 * Navigation command that, when executed, starts FcmActivity with an explicit Intent created from
 * the target activity as context.
 */
package cz.pridador.base.debug.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.debug.activity.FcmActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class FcmCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        with(target) {
            startActivity(Intent(this, FcmActivity::class.java))
        }
    }
}
