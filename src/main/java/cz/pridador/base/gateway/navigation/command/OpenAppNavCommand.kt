/*
 * Opens the given intent when it has a receiver, and otherwise starts OfferOpenStoreActivity with
 * the same OpenAppParams to show the open-store dialog.
 */
package cz.pridador.base.gateway.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.gateway.activity.OfferOpenStoreActivity
import cz.pridador.base.gateway.model.OpenAppParams
import cz.pridador.base.utils.ktx.isIntentReceiverAvailable
import cz.pridador.base.utils.navigation.command.NavCommand

class OpenAppNavCommand(
    private val openAppParams: OpenAppParams,
    private val intentToOpen: Intent
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // Checking first matters because startActivity throws ActivityNotFoundException when no
        // activity can handle the intent.
        if (target.isIntentReceiverAvailable(intentToOpen)) {
            target.startActivity(intentToOpen)
        } else {
            target.startActivity(OfferOpenStoreActivity.getStartActivityIntent(target, openAppParams))
        }
    }
}
