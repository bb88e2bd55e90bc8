/*
 * Turns URIs with the csobsb scheme into a command that opens them in another app through an
 * ACTION_VIEW intent, and returns null when the scheme differs or no installed app can handle that
 * intent.
 */
package app.factory.injection

import android.content.Context
import android.content.Intent
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.scheme
import cz.pridador.base.navigation.command.IntentCommand
import cz.pridador.base.utils.ktx.isIntentReceiverAvailable
import cz.pridador.base.utils.ktx.toAndroidUri
import cz.pridador.base.utils.navigation.command.NavCommand
import app.navigation3.UriNavigator

class CsobDeepLinkResolver(private val context: Context) : UriNavigator {

    companion object {
        /**
         * Both sides are lowercased, so the scheme match ignores case; for example, CSOBSB:
         * matches.
         */
        fun isCSOBDeepLink(url: Uri) = url.scheme.lowercase() == "csobsb".lowercase()
    }

    /**
     * @return NavCommand that opens the CSOB deep link in an external application, or null
     * */
    override fun resolveUri(uri: Uri, segments: ArrayList<String>): NavCommand? {
        if (isCSOBDeepLink(uri)) {

            val intent = Intent(Intent.ACTION_VIEW).apply {
                this.data = uri.toAndroidUri()
            }

            // When no app can receive the intent, this returns null instead of a command that
            // would have nowhere to go.
            return if (context.isIntentReceiverAvailable(intent)) {
                IntentCommand(intent)
            } else {
                null
            }
        }
        return null
    }

    override fun canNavigateToExternalApplication() = true
}
