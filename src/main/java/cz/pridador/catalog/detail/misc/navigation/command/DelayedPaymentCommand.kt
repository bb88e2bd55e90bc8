/*
 * Navigation command that pushes a DelayedPaymentDestination, built from the params given at
 * construction, onto the activity passed to consumeExecute through the inherited fragmentRouter.
 */
package cz.pridador.catalog.detail.misc.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragment

internal class DelayedPaymentCommand(
    private val params: DelayedPaymentParams,
) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(target, DelayedPaymentFragment.DelayedPaymentDestination(params))
    }
}
