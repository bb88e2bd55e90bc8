/*
 * User actions sent to the availability view model. The first two carry the current form, one
 * carries the tapped city branch item and the last carries the new search text.
 */
package cz.pridador.catalog.availability.viewmodel.availability

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem

sealed class AvailabilityIntent : MviIntent {

    data class OnViewInitialized(val form: Form) : AvailabilityIntent()

    data class OnReloadClicked(val form: Form) : AvailabilityIntent()

    data class OnCityBranchClicked(val cityBranchCategoryItem: CityBranchCategoryItem) : AvailabilityIntent()

    data class OnTextChanged(val text: String) : AvailabilityIntent()
}
