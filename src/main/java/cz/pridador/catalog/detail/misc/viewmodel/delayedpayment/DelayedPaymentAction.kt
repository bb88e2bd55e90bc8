/*
 * Intents a delayed-payment screen sends to its view model: initialization carrying its params, a
 * terms click carrying a title, and dismissal.
 */
package cz.pridador.catalog.detail.misc.viewmodel.delayedpayment

import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class DelayedPaymentAction : MviIntent {

    data class OnViewInitialized(val params: DelayedPaymentParams) : DelayedPaymentAction()
    data class OnTermsClicked(val title: String) : DelayedPaymentAction()
    object OnDismissed : DelayedPaymentAction()
}
