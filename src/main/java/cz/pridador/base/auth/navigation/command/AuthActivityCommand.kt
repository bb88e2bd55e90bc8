/*
 * Starts the authentication activity for a result, passing the optional title and description
 * string resources packed into AuthData. The outcome comes back to the calling activity under
 * requestCode.
 */
package cz.pridador.base.auth.navigation.command

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.auth.activity.AuthActivity
import cz.pridador.base.auth.model.AuthData
import cz.pridador.base.utils.navigation.command.NavCommand

class AuthActivityCommand(private val requestCode: Int, @StringRes private val titleResId: Int?, @StringRes private val descRedId: Int?) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startActivityForResult(AuthActivity.getStartActivityIntent(target, AuthData(titleResId, descRedId)), requestCode)
    }
}
