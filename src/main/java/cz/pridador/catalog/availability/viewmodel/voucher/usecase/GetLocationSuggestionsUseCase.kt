/*
 * Turns each search request into a stream of caller-typed results built by the supplied callbacks.
 * Per request it reports loading, echoes the forms and search term, reads the GPS position once,
 * then streams repository suggestions for the form with its searchTerm value replaced. A known
 * position puts a current-location entry first in each list. A newer request cancels the previous
 * one's work, and failures go to onError.
 */
package cz.pridador.catalog.availability.viewmodel.voucher.usecase

import cz.pridador.base.location.model.data.GpsPosition
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.location.viewmodel.GetLocationUseCase
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion
import cz.pridador.catalog.availability.repository.AvailabilityRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Loads location suggestions for the search form, prepending the current GPS position when it is known.
 */
class GetLocationSuggestionsUseCase<T>(
    private val repository: AvailabilityRepository,
    locationRepository: GpsPositionRepository,
    private val onSetForms: (Form, Form) -> T,
    private val onSetSearchTerm: (String) -> T,
    private val onLoading: () -> T,
    private val onSuccess: (List<LocationSuggestion>) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<GetLocationSuggestionsUseCase.GetLocationSuggestionsData, T> {

    /**
     * Success maps to the position and error to null, so a failed location lookup only drops the
     * current-location entry instead of failing the request.
     */
    private val getLocationUseCase = GetLocationUseCase<GpsPosition?>(
        locationRepository = locationRepository,
        onSuccess = { it },
        onError = { null },
    )

    /**
     * flatMapLatest cancels the previous request's inner flow when new data arrives, so stale
     * suggestions are not emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<GetLocationSuggestionsData>.process(): Flow<T> =
        flatMapLatest { data ->
            flow {
                emit(onSetForms(data.form, data.nearestForm))
                emit(onSetSearchTerm(data.searchTerm))
                // Only the first result is taken, so the position is read once per request and not
                // tracked afterwards.
                val gps = flowOf(Unit).processWith(getLocationUseCase).first()
                emitAll(
                    repository.getLocationSuggestions(
                        data.form.copy(
                            values = data.form.values.map {
                                // Only a text value named searchTerm receives the typed term;
                                // every other form value passes through unchanged.
                                if (it is Value.TextValue && it.name == "searchTerm") {
                                    it.copy(
                                        value = data.searchTerm,
                                    )
                                } else {
                                    it
                                }
                            },
                        ),
                    ).map { suggestions ->
                        if (gps != null) {
                            // With suggestions [A, B] and a known position, the emitted list is
                            // [current location, A, B].
                            buildList<LocationSuggestion> {
                                add(
                                    LocationSuggestion(
                                        name = StringResource.KeyStringResource(
                                            resKey = "text_catalog_voucher_availability_current_location",
                                        ),
                                        latitude = gps.latitude,
                                        longitude = gps.longitude,
                                    ),
                                )
                                addAll(suggestions)
                            }
                        } else {
                            // Without a position the repository list is passed on unchanged.
                            suggestions
                        }
                    }.map(onSuccess),
                )
            }.onStart {
                // onStart runs before the flow block, so loading is emitted before the forms and
                // the search term.
                emit(onLoading())
            }.catchAndPrint {
                // The caught exception is turned by messageWithFallback into the StringResource
                // given to onError.
                emit(onError(it.messageWithFallback()))
            }
        }

    /**
     * One search request: the form sent to the repository, a second form only echoed through
     * onSetForms, and the current term.
     */
    data class GetLocationSuggestionsData(
        val form: Form,
        val nearestForm: Form,
        val searchTerm: String,
    )

    companion object
}
