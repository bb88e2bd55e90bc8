/*
 * Navigation command that opens the billing-info screen for one BillingInfo by pushing that
 * screen's route onto the shared fragment router.
 */
package cz.pridador.base.contact.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.contact.fragment.BillingInfoFragment
import cz.pridador.base.navigation.command.FragmentRouterCommand

class BillingInfoNavCommand(private val billingInfo: BillingInfo) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The route carries the billing info captured at construction, and the push targets the
        // activity passed in.
        fragmentRouter.push(
            target,
            BillingInfoFragment.BillingInfoRouter(billingInfo),
        )
    }
}
