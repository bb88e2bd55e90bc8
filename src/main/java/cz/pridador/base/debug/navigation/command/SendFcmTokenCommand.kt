/*
 * Navigation command that offers the given token through a chooser, wrapping it in a TextShareItem
 * with a fixed title, or shows a toast when nothing can receive it.
 */
package cz.pridador.base.debug.navigation.command

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.ktx.isIntentReceiverAvailable
import cz.pridador.base.utils.navigation.command.NavCommand
import share.TextShareItem

class SendFcmTokenCommand(
    private val token: String,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        with(target) {
            val item = TextShareItem(token, "Firebase Cloud Messaging Token")
            val intent = item.intent
            // The receiver check decides between opening the chooser and showing the short toast.
            if (isIntentReceiverAvailable(intent)) {
                startActivity(Intent.createChooser(intent, "Send mail..."))
            } else {
                Toast.makeText(
                    this,
                    "There are no email clients installed.",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
