/*
 * Starts PremiumActivity, passing remote config and server settings so the activity's own intent
 * factory can build its launch intent.
 */
package cz.pridador.base.web.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.activity.PremiumActivity

class PremiumActivityCommand(
    private val remoteConfig: RemoteConfig2,
    private val serverConfigRepository: ServerRepository
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startActivity(PremiumActivity.getStartActivityIntent(target, remoteConfig, serverConfigRepository))
    }

}
