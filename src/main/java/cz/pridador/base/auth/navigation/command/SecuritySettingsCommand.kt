package cz.pridador.base.auth.navigation.command

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Command for starting security settings external activity.
 *
 * @param requestCode code that will be used when starting external activity.
 */
class SecuritySettingsCommand(private val requestCode: Int) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The result comes back to the target with this requestCode, so the caller can recheck
        // settings on return.
        target.startActivityForResult(Intent(Settings.ACTION_SECURITY_SETTINGS), requestCode)
    }
}
