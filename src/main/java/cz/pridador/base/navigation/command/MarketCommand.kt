/*
 * Opens the market details page for a package, defaulting to the target activity's own package. If
 * no activity resolves the intent, it shows a long toast instead.
 */
package cz.pridador.base.navigation.command

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import intent.check.IntentResolver
import res.ShareDefaults

/**
 * Opens android google play
 *
 * @param [packageName] Set package name you want to run command on, default is current packageName.
 */
class MarketCommand(
    private val packageName: String? = null,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${packageName ?: target.packageName}")
            )
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )

        if (IntentResolver().canResolveIntent(target, intent)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            target.startActivity(intent)
        } else {
            // The toast text is looked up with getString before being shown.
            Toast.makeText(target, target.getString(ShareDefaults.noActivityFound), Toast.LENGTH_LONG).show()
        }
    }

}
