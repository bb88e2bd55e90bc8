/*
 * Data source contract for the availability screens. All three calls take the current form and
 * return a Flow, so callers collect the suggestions or categories asynchronously.
 */
package cz.pridador.catalog.availability.repository

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategory
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion

import kotlinx.coroutines.flow.Flow

interface AvailabilityRepository {

    fun getLocationSuggestions(form: Form): Flow<List<LocationSuggestion>>

    fun getLocationSuggestionFromLatLon(form: Form): Flow<LocationSuggestion>

    fun getCityBranchCategories(form: Form): Flow<List<CityBranchCategory>>
}
