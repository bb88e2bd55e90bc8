/*
 * Ends the current flow activity by setting a result and then finishing it with its exit
 * transition. `completed` selects `RESULT_OK` or `RESULT_CANCELED`.
 */
package cz.pridador.base.payment.navigation.command

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.payment.activity.fastorder.FastOrderActivity
import cz.pridador.base.payment.activity.fastorder.OrderConfirmationPopupActivity
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import resources.StringIds

class CloseFlowCommand(
    private val completed: Boolean,
    private val keepInitiator: Boolean = false,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        target.setResult(
            if (completed) Activity.RESULT_OK else Activity.RESULT_CANCELED,
            Intent().takeIf { keepInitiator }?.putExtra("keepInitiator", keepInitiator)
        )
        // The confirmation popup and the completion toast apply only when the fast-order activity
        // closes.
        if (target is FastOrderActivity) {
            OrderConfirmationPopupActivity.startActivity(target)
            if (completed) {
                target.toast(StringIds.orderCompleted)
            }
        }

        target.finishAfterTransition()
    }
}
