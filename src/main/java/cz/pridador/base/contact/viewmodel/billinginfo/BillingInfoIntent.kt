/*
 * Intents for the billing-info screen; OnViewInitialized carries the BillingInfo the screen should
 * show.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.utils.mvi.MviIntent

sealed class BillingInfoIntent : MviIntent {

    data class OnViewInitialized(val info: BillingInfo) : BillingInfoIntent()
}
