/*
 * Starts a logout as soon as the activity is created by sending a logout intent to its view model,
 * then watches the view model's state. Non-null message events become toasts, and navigation
 * commands that can still run are executed against this activity. Both collections run in the
 * lifecycle scope.
 */
package cz.pridador.base.identity.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cz.pridador.base.dialog.activity.BaseDialogActivity
import cz.pridador.base.identity.login.viewmodel.logout.LogoutCompatViewModel
import cz.pridador.base.identity.login.viewmodel.logout.LogoutIntent
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.flow.mapNotNull

class LogoutCompatActivity : BaseDialogActivity() {

    /**
     * Lazy, so the factory is only used on first access, after the activity exists.
     */
    override val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(LogoutCompatViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, so a recreated activity sends the logout intent again.
        viewModel.acceptIntent(LogoutIntent.Logout)

        viewModel.state.mapNotNull { it.message.asEvent }.collectInScope(lifecycleScope) { message: StringResource ->
            toast(message.resolve(this))
        }

        // Only navigation commands that are still executable are forwarded
        viewModel.state.mapNotNull { state -> state.navCommand.takeIf { it.canExecute } }
            .collectInScope(lifecycleScope) { command: NavCommand ->
                command.execute(this)
            }
    }

    companion object {

        /**
         * The intent has no extras, so nothing needs to be passed in besides the calling activity.
         */
        fun getStartActivityIntent(activity: Activity): Intent =
            Intent(activity, LogoutCompatActivity::class.java)
    }
}
