/*
 * Starts WebBaseActivity with the given WebParams. This is the command that ActionUrlCommand
 * deliberately ignores after resolving a URL.
 */
package cz.pridador.base.web.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.activity.WebBaseActivity

class WebActivityCommand(
    private val webParams: WebParams,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startActivity(WebBaseActivity.getWebActivityIntent(target, webParams))
    }

}
