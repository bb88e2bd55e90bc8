/*
 * Turns a stream of coordinate requests into a stream of UI states. Each request fills the
 * coordinate fields of a copy of its form, asks the repository for a location suggestion, and maps
 * loading, results and failures through the three callbacks. A newer request cancels the lookup
 * still running for an older one.
 */
package cz.pridador.catalog.availability.viewmodel.voucher.usecase

import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion
import cz.pridador.catalog.availability.repository.AvailabilityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class LocationSuggestionFromLatLonUseCase<MODE>(
    private val repository: AvailabilityRepository,
    private val onLoading: () -> MODE,
    private val onSuccess: (LocationSuggestion) -> MODE,
    private val onError: (StringResource) -> MODE
) : UseCase<LocationSuggestionFromLatLonUseCase.GetLocationSuggestionFromLatLonData, MODE> {

    companion object

    data class GetLocationSuggestionFromLatLonData(
        val latitude: Double,
        val longitude: Double,
        val nearestForm: Form
    )

    override fun Flow<GetLocationSuggestionFromLatLonData>.process(): Flow<MODE> {
        return flatMapLatest {
            flow<MODE> {
                repository.getLocationSuggestionFromLatLon(
                    it.nearestForm.copy(
                        values = it.nearestForm.values.map { field ->
                            when {
                                // Only DecimalValue fields named exactly "latitude" or "longitude"
                                // receive the new coordinates; all other fields pass through
                                // unchanged.
                                field is Value.DecimalValue -> {
                                    when (field.name) {
                                        "latitude" -> field.copy(value = it.latitude)
                                        "longitude" -> field.copy(value = it.longitude)
                                        else -> field
                                    }
                                }

                                else -> field
                            }
                        }
                    )
                ).collect {
                    // Each suggestion the repository emits becomes its own success state, so
                    // several may follow one loading state.
                    emit(onSuccess(it))
                }

            }.onStart {
                // Loading is emitted before the repository call starts, so it precedes any success
                // or error state.
                emit(onLoading())
            }.catchAndPrint {
                // Caught errors become an error state built from messageWithFallback.
                emit(onError(it.messageWithFallback()))
            }
        }
    }
}
