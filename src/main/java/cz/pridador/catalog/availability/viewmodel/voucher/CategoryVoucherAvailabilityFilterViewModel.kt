/*
 * Runs the voucher availability filter screen in an MVI style. Each user action arrives paired
 * with the current view state and is turned into input for one of three use cases. Those use cases
 * report back through callbacks, and each callback emits a state modifier that copies the view
 * state with new fields. Suggestion loading starts once on view init, runs again after typing
 * pauses, and runs again on close. Picking a suggestion, or going back once a current-location
 * suggestion is resolved, emits a navigation command carrying the chosen filter.
 */
package cz.pridador.catalog.availability.viewmodel.voucher

import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.api.catalog.availability.navigation.model.data.CategoryVoucherAvailabilityFilter
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion
import cz.pridador.catalog.availability.navigation.command.SetVoucherFilterResultCommand
import cz.pridador.catalog.availability.repository.AvailabilityRepository
import cz.pridador.catalog.availability.viewmodel.voucher.usecase.GetLocationSuggestionsUseCase
import cz.pridador.catalog.availability.viewmodel.voucher.usecase.LocationSuggestionFromLatLonUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * The repository and GPS repository are only passed into the use cases; the view model itself
 * holds no state beyond the view state managed by MviViewModel.
 */
class CategoryVoucherAvailabilityFilterViewModel(
    repository: AvailabilityRepository,
    locationRepository: GpsPositionRepository,
) : MviViewModel<VoucherAvailabilityAction, CategoryVoucherAvailabilityFilterViewState>(
    initialState = CategoryVoucherAvailabilityFilterViewState(),
) {
    
    /**
     * Shared by the init, text-change and close streams, so all three write the same form,
     * nearestForm, searchTerm and state fields. Later searches read form and nearestForm from
     * state, so they depend on onSetForms having stored them first.
     */
    private val locationSuggestionUseCase = GetLocationSuggestionsUseCase(
        repository = repository,
        locationRepository = locationRepository,
        onSetForms = { form, formNearest ->
            stateModifier {
                copy(
                    form = form, nearestForm = formNearest
                )
            }
        },
        onSetSearchTerm = { text ->
            stateModifier {
                copy(
                    searchTerm = text
                )
            }
        },
        onLoading = {
            stateModifier {
                copy(
                    state = DataResult.Loading
                )
            }
        },
        onSuccess = { suggestions ->
            stateModifier {
                // The suggestions are stored through DataResult.successOrEmpty rather than wrapped
                // directly as a success.
                copy(
                    state = DataResult.successOrEmpty(suggestions)
                )
            }
        },
        onError = { message ->
            stateModifier {
                // An error replaces the result with DataResult.Error and carries the message to
                // the view wrapped in an Event.
                copy(
                    state = DataResult.Error(), toastMsg = Event(message),
                )
            }
        },
    )
    
    /**
     * Used by both the suggestion-click and back streams, so either path ends with the same
     * navigation command built from the suggestion's name and parameter type fields.
     */
    private val formSearchUseCase = useCaseToState<LocationSuggestion> {
        map { locationSuggestion ->
            stateModifier {
                
                copy(
                    navCommand = SetVoucherFilterResultCommand(
                        result = CategoryVoucherAvailabilityFilter(
                            name = locationSuggestion.name,
                            parameterTypeEnumId = locationSuggestion.parameterTypeEnumId,
                            parameterTypeId = locationSuggestion.parameterTypeId
                        )
                    )
                )
            }
        }
    }
    
    /**
     * Drives the current-location confirmation separately from the suggestion list, using
     * confirmationState and resolvedSuggestion instead of state.
     */
    private val nearestFormUseCase = LocationSuggestionFromLatLonUseCase(
        repository = repository,
        onLoading = {
            stateModifier {
                copy(confirmationState = PlaceHolderState.loading())
            }
        },
        onSuccess = { suggestion ->
            stateModifier {
                copy(
                    resolvedSuggestion = suggestion, confirmationState = PlaceHolderState.Success()
                )
            }
        },
        onError = { message ->
            stateModifier {
                // On failure the confirmation returns to Idle and any previously resolved
                // suggestion is kept, so a later back press can still use it.
                copy(
                    toastMsg = Event(message), confirmationState = PlaceHolderState.Idle
                )
            }
        },
    )
    
    /**
     * merge collects all six streams together, so actions of different kinds are handled
     * independently. Only the init stream is limited by take(1); repeated init actions after the
     * first are ignored.
     */
    override fun Flow<Pair<VoucherAvailabilityAction, CategoryVoucherAvailabilityFilterViewState>>.processedIntents(): Flow<StateModifier<CategoryVoucherAvailabilityFilterViewState>> {
        return merge(
            processWith(
                intents<VoucherAvailabilityAction.OnViewInitialized>().take(1)
                    .map { (action, viewState) ->
                        GetLocationSuggestionsUseCase.GetLocationSuggestionsData(
                            form = action.form,
                            nearestForm = action.formNearest,
                            searchTerm = viewState.searchTerm
                        )
                    }, locationSuggestionUseCase
            ),
            processWith(
                intents<VoucherAvailabilityAction.OnTextChanged>().debounce(1000)
                    .mapNotNull { (action, viewState) ->
                        val form = viewState.form
                        val nearestForm = viewState.nearestForm
                        // Text changes are debounced by 1000 ms, so typing "pra" then "prah"
                        // within a second searches only "prah". If the first load has not yet
                        // stored both forms, the text is dropped: a stack trace is printed and no
                        // search runs.
                        if (form == null || nearestForm == null) {
                            NullPointerException().printStackTrace()
                            return@mapNotNull null
                        }
                        GetLocationSuggestionsUseCase.GetLocationSuggestionsData(
                            form = form,
                            nearestForm = nearestForm,
                            searchTerm = action.searchTerm
                        )
                    }, locationSuggestionUseCase
            ),
            processWith(
                intents<VoucherAvailabilityAction.CloseClicked>().mapNotNull {
                    // Closing reruns the search with the forms and search term already held in
                    // state rather than any value from the action.
                    val form = it.second.form
                    val nearestForm = it.second.nearestForm
                    if (form == null || nearestForm == null) {
                        NullPointerException().printStackTrace()
                        return@mapNotNull null
                    }
                    GetLocationSuggestionsUseCase.GetLocationSuggestionsData(
                        form = form,
                        nearestForm = nearestForm,
                        searchTerm = it.second.searchTerm
                    )
                }, locationSuggestionUseCase
            ),
            processWith(
                intents<VoucherAvailabilityAction.OnLocationSuggestionClicked>().map { (action, _) ->
                    action.locationSuggestion
                }, formSearchUseCase
            ),
            processWith(
                intents<VoucherAvailabilityAction.OnByCurrentLocationClicked>().mapNotNull { (action, viewState) ->
                    
                    val lat = action.latitude
                    val lon = action.longitude
                    val nearestForm = viewState.nearestForm
                    
                    // The coordinates come from the action and may be null. A missing nearestForm
                    // from state also drops the click, with only a printed stack trace.
                    if (lat == null || lon == null || nearestForm == null) {
                        NullPointerException().printStackTrace()
                        return@mapNotNull null
                    }
                    // The nearest form is taken from view state, so this request uses whatever the
                    // first load stored.
                    LocationSuggestionFromLatLonUseCase.GetLocationSuggestionFromLatLonData(
                        latitude = lat,
                        longitude = lon,
                        nearestForm = nearestForm,
                    )
                }, nearestFormUseCase
            ),
            processWith(
                intents<VoucherAvailabilityAction.BackClicked>().mapNotNull { (_, viewState) ->
                    viewState.resolvedSuggestion
                }, formSearchUseCase
            )
        )
    }
}
