/*
 * Drives a screen that loads city branch availability for a category, narrows it by typed text and
 * turns a branch tap into a navigation command. Incoming intent and state pairs are split into
 * four filtered streams, each handed to one of three use cases. Their callbacks emit state
 * modifiers that copy the view state. The loaded list is kept in items while state holds the shown
 * result, so text search works from items rather than from the previous search result.
 */
package cz.pridador.catalog.availability.viewmodel.availability

import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem
import cz.pridador.catalog.availability.repository.AvailabilityRepository
import cz.pridador.catalog.availability.viewmodel.availability.usecase.GetCategoryAvailabilityFilterUseCase
import cz.pridador.catalog.availability.viewmodel.availability.usecase.SearchCityBranchUseCase
import app.navigation.resolve.NavigationActionResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class CategoryAvailabilityFilterViewModel(
    repository: AvailabilityRepository,
    locationRepository: GpsPositionRepository,
    actionNavigation: NavigationActionResolver,
) : MviViewModel<AvailabilityIntent, CategoryAvailabilityFilterViewState>(CategoryAvailabilityFilterViewState()) {

    /**
     * Success stores the list both as the shown result and as items for later searches. Failure
     * sets Error plus a one-shot toast event.
     */
    private val availabilityUseCase = GetCategoryAvailabilityFilterUseCase(
        repository,
        locationRepository,
        onLoading = { stateModifier { copy(state = DataResult.Loading) } },
        onSuccess = { cityBranchItems: ArrayList<CityBranchCategoryItem> -> stateModifier { copy(state = DataResult.successOrEmpty(cityBranchItems), items = cityBranchItems) } },
        onError = { errorMsg: StringResource -> stateModifier { copy(state = DataResult.Error(), toastMsg = Event(errorMsg)) } },
    )

    /**
     * onLoading returns the state unchanged, so resolving an action shows no loading. A null
     * command becomes doNothing, so navCommand is never set to null here.
     */
    private val actionUseCase = AppActionToNavCommandUseCase(
        actionNavigation,
        onLoading = { stateModifier { this } },
        onSuccess = { command: NavCommand? -> stateModifier { copy(navCommand = command ?: NavCommand.doNothing()) } },
        onError = { errorMsg: StringResource -> stateModifier { copy(toastMsg = Event(errorMsg)) } }
    )

    /**
     * Writes only state and leaves items untouched, so each search starts from the last loaded
     * list.
     */
    private val selectionUseCase = SearchCityBranchUseCase(
        onSuccess = { items: List<CityBranchCategoryItem> ->
            stateModifier { copy(state = DataResult.successOrEmpty(items)) }
        }
    )

    // Every intent stream bumps the pending counter and posts the current state synchronously when collected.
    override fun Flow<Pair<AvailabilityIntent, CategoryAvailabilityFilterViewState>>.processedIntents(): Flow<StateModifier<CategoryAvailabilityFilterViewState>> {
        // Called once before each of the four streams, so one processedIntents call increments the
        // counter four times.
        increaseCounter()
        // take(1) means only the first OnViewInitialized starts a load, and later ones are
        // ignored.
        val viewInitialized = onStart { postSync() }
            .filter { (intent, _) -> intent is AvailabilityIntent.OnViewInitialized }
            .take(1)
            .map { (intent, _) -> (intent as AvailabilityIntent.OnViewInitialized).form }
            .processWith(availabilityUseCase)
        increaseCounter()
        // Unlike initialization, every reload click runs the load again with the form it carries.
        val reloadClicked = onStart { postSync() }
            .filter { (intent, _) -> intent is AvailabilityIntent.OnReloadClicked }
            .map { (intent, _) -> (intent as AvailabilityIntent.OnReloadClicked).form }
            .processWith(availabilityUseCase)
        increaseCounter()
        val cityBranchClicked = onStart { postSync() }
            .filter { (intent, _) -> intent is AvailabilityIntent.OnCityBranchClicked }
            .map { (intent, _) -> (intent as AvailabilityIntent.OnCityBranchClicked).cityBranchCategoryItem.self }
            .processWith(actionUseCase)
        increaseCounter()
        // Pairs the typed text with the items of the state that arrived alongside the intent.
        val textChanged = onStart { postSync() }
            .filter { (intent, _) -> intent is AvailabilityIntent.OnTextChanged }
            .map { (intent, state) -> SearchCityBranchUseCase.Data(items = state.items, text = (intent as AvailabilityIntent.OnTextChanged).text) }
            .processWith(selectionUseCase)
        // merge collects all four streams at once, so their state modifiers interleave in arrival
        // order.
        return merge(viewInitialized, reloadClicked, cityBranchClicked, textChanged)
    }
}
