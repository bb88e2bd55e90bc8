/*
 * User intents sent to the voucher availability screen's logic. They form a sealed set, so
 * handlers can match them exhaustively.
 */
package cz.pridador.catalog.availability.viewmodel.voucher

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion

sealed class VoucherAvailabilityAction : MviIntent {
    /**
     * Carries both forms, which match the form and nearestForm fields of the view state.
     */
    data class OnViewInitialized(val form: Form, val formNearest: Form) : VoucherAvailabilityAction()
    data class OnLocationSuggestionClicked(val locationSuggestion: LocationSuggestion) : VoucherAvailabilityAction()
    data class OnTextChanged(val searchTerm: String) : VoucherAvailabilityAction()
    /**
     * Both coordinates are nullable, so handlers must deal with a click that arrives without a
     * location.
     */
    data class OnByCurrentLocationClicked(val latitude: Double?, val longitude: Double?) : VoucherAvailabilityAction()
    object CloseClicked: VoucherAvailabilityAction()
    object BackClicked: VoucherAvailabilityAction()
}
