/*
 * Navigation command that, when executed, starts FeatureFlagListActivity with an explicit Intent
 * created from the target activity as its context.
 */
package cz.pridador.base.debug.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.debug.activity.FeatureFlagListActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class FeatureFlagListCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        with(target) {
            startActivity(Intent(this, FeatureFlagListActivity::class.java))
        }
    }
}
