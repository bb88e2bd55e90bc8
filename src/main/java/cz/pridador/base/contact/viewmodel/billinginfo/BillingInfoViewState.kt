/*
 * Screen state holding the billing info to display; billingInfo stays null until the first
 * OnViewInitialized intent has been applied.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.utils.mvi.State

data class BillingInfoViewState(
    val billingInfo: BillingInfo? = null
) : State
