/*
 * Opens the SMS verification dialog for a two-factor login. It packs the credentials as a Login
 * parcelable with a message type into a bundle, builds the dialog from it, and sends the dialog's
 * result to the fragment found in DialogTags.twoFactorTarget under the given requestCode.
 */
package cz.pridador.base.identity.navigation.command

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.identity.model.request.Login
import cz.pridador.base.utils.ktx.showSafely
import cz.pridador.base.utils.navigation.command.NavCommand
import app.res.layout.DialogTags
import app.identity.verification.SmsVerificationFragment

class TwoFactorDialogNavCommand(
    private val login: String,
    private val password: String,
    private val requestCode: Int
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        val bundle = Bundle().apply {
            putParcelable("Login", Login(login, password))
            putInt("msgType", 30001)
        }
        val dialog = SmsVerificationFragment.Builder().apply { setTaskArguments(bundle) }.build()
        val oldFragment = target.supportFragmentManager.findFragmentById(DialogTags.twoFactorTarget)
        // If no fragment sits in that container, oldFragment is null and the dialog has no target
        // to report to.
        dialog.setTargetFragment(oldFragment, requestCode)
        dialog.showSafely(target.supportFragmentManager, "twoFactorDialog")
    }
}
