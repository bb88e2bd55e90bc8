/*
 * Intents for the identify-shopper screen; OnViewLoaded carries the form that the view model
 * processes.
 */
package cz.pridador.base.paymentcard.viewmodel.identifyshopper

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent

sealed class IdentifyShopperIntent : MviIntent {
    data class OnViewLoaded(val form: Form) : IdentifyShopperIntent()
}
