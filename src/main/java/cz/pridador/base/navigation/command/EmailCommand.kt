/*
 * Navigation command that opens a mail composer addressed to emailAddress through an ACTION_SENDTO
 * mailto intent. When no installed app can handle the intent, it shows a short toast instead.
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
 * Opens an e-mail app with a new message to [emailAddress].
 */
class EmailCommand(
    private val emailAddress: String,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress"))
        // Resolved first because startActivity throws ActivityNotFoundException when no activity
        // matches the intent.
        if (IntentResolver().canResolveIntent(target, emailIntent)) {
            target.startActivity(emailIntent)
        } else {
            Toast.makeText(target, ShareDefaults.noActivityFound, Toast.LENGTH_SHORT).show()
        }
    }
}
