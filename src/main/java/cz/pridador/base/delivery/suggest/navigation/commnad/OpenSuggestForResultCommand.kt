/*
 * Launches the delivery suggest screen for a result when this dialog command runs against a
 * FragmentActivity.
 */
package cz.pridador.base.delivery.suggest.navigation.commnad

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.delivery.suggest.fragment.DeliverySuggestFragment.DeliverySuggestScreen
import cz.pridador.base.navigation.command.DialogRouterCommand

class OpenSuggestForResultCommand(
    private val requestCode: Int,
    private val deliveryId: Int?,
) : DialogRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // The result returns tagged with requestCode, and a null deliveryId goes to
        // DeliverySuggestScreen as is.
        router.openForResult(
            target,
            DeliverySuggestScreen(deliveryId),
            requestCode,
        )
    }
}
