package cz.pridador.base.navigation.command

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import intent.check.IntentResolver
import res.ShareDefaults

/**
 * Opens given url with click action android.intent.action.VIEW
 *
 * @param [packageName] If set the Activity will be opened in packageName context
 */
class OpenUrlCommand(
    private val url: String,
    private val packageName: String? = null,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // A null packageName keeps the intent implicit, so any app that handles the URL may open
        // it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setPackage(this.packageName)

        // Starts only when IntentResolver reports a handler. Otherwise a toast is shown.
        if (IntentResolver().canResolveIntent(target, intent)) {
            target.startActivity(intent)
        } else {
            Toast.makeText(target, ShareDefaults.noActivityFound, Toast.LENGTH_SHORT).show()
        }
    }
}
