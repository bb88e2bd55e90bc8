/*
 * Turns the paired stream of ParamAction and current ParamListViewState into one flow of
 * StateModifier values for the MVI base class. Each action type is selected with intents, often
 * wrapped in a helper flow, and then either handed to a use case through processWith or mapped
 * straight to a modifier. The use-case fields take their data from ProductListRepository flows and
 * wrap every result in a reducer through stateModifier. paramItemsUseCase reads this view model's
 * own state flow, so each state change can feed back into a freshly mapped item list.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.utils.ktx.debounceKeyboard
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.GoBackCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.list.repository.ProductListRepository
import cz.pridador.catalog.product.list.viewmodel.param.usecase.ChangeAvailabilitySelectionUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.LoadParamBranchesUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.MapFilterDataUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.ObserveFilterBranch
import cz.pridador.catalog.product.list.viewmodel.param.usecase.ResetFilterUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SearchBranchesUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterCheckableUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterSliderUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectHierarchicFilterUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectPriceSliderUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectProducerUseCase
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectWearTypeUseCase
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ObserveParamsUseCase
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver
import app.mvi.ResultMappingUseCase

/**
 * Turns ParamAction values into state modifiers for ParamListViewState, starting from a default
 * ParamListViewState. Each use case below is built once per view model and reused by every
 * collection of the intent flow.
 */
class ParamListViewModel(
    private val repository: ProductListRepository,
    locationRepository: GpsPositionRepository,
    actionNavigationRouter: NavigationActionResolver,
    resourceResolver: ResourceProvider
) : MviViewModel<ParamAction, ParamListViewState>(ParamListViewState()) {

    /**
     * Receives params and city branches together as a pair and stores both as DataResult.Success
     * in one copy, so contentState and branches are set in the same update. Loading and error each
     * swap in a whole reducer instead. It is collected only from the init flow.
     */
    private val initialLoadUseCase = ObserveParamsUseCase(
        paramFlow = repository.params(),
        branchesFlow = repository.cityBranches(),
        onLoading = { stateModifier(reducer = ResetStateModifier) },
        onSuccess = { (params, branches) ->
            stateModifier { copy(contentState = DataResult.Success(params), branches = DataResult.Success(branches)) }
        },
        onError = { stateModifier(reducer = DefaultStateModifier) }
    )

    /**
     * Watches params, product filter params and city branches, clearing the state on loading and
     * applying FilterBranchReducer with each result. No error callback is passed here, and it
     * starts only on the first OnViewInitialized.
     */
    private val cityBranchFilterUseCase = ObserveFilterBranch(
        paramListFlow = repository.params(),
        productFilterFlow = repository.productFilterParams(),
        cityBranches = repository.cityBranches(),
        onLoading = { stateModifier(reducer = ClearStateModifier) },
        onSuccess = { stateModifier(reducer = FilterBranchReducer(it)) }
    )

    /**
     * The input is built from the view model's own state, not from the repository.
     * distinctUntilChanged drops emissions whose six selected fields compare equal, so changes to
     * other state fields do not re-run the mapping that ItemsStateModifier writes back. flowOn
     * moves the state projection upstream onto the IO dispatcher.
     */
    private val paramItemsUseCase = MapFilterDataUseCase(
        dataFlow = state
            .map {
                // The arguments are positional, so their order must match the ParamListData
                // constructor. The equality of this object decides what distinctUntilChanged lets
                // through.
                MapFilterDataUseCase.ParamListData(
                    it.params, it.selectedFilterParams, it.searchInput, it.filterBranch, it.contentState, it.branches
                )
            }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO),
        resourceResolver = resourceResolver,
        onSuccess = { stateModifier(reducer = ItemsStateModifier(it)) }
    )

    /**
     * Producer clicks reach the repository through this use case, and its completion only resets
     * flags; it does not reload the state.
     */
    private val producerUseCase = SelectProducerUseCase(repository) { stateModifier(reducer = ResetFlagsStateModifier) }

    /**
     * Checkable filter clicks follow the same pattern as producer clicks and end with the same
     * flag reset.
     */
    private val checkableUseCase = SelectFilterCheckableUseCase(repository) { stateModifier(reducer = ResetFlagsStateModifier) }

    /**
     * The two sliders and the wear type all finish with ResetStateReducer rather than the flag
     * reset used by the checkable and producer selections.
     */
    private val priceSliderUseCase = SelectPriceSliderUseCase(repository) { stateModifier(reducer = ResetStateReducer) }

    private val filterSliderUseCase = SelectFilterSliderUseCase(repository) { stateModifier(reducer = ResetStateReducer) }

    private val wearTypeUseCase = SelectWearTypeUseCase(repository) { stateModifier(reducer = ResetStateReducer) }

    /**
     * Wraps repository.products() and is started once from init. Loading shows the flag, success
     * writes the total count and an error becomes a message in the state.
     */
    private val productListStateUseCase = ResultMappingUseCase(
        resultFlow = repository.products(),
        onLoading = { stateModifier(reducer = ShowFlagStateModifier) },
        onSuccess = { stateModifier(reducer = TotalCountStateModifier(it)) },
        onError = { stateModifier(reducer = ErrorMessageStateModifier(it)) }
    )

    /**
     * Hierarchical filter clicks end in a navigation command stored in state, or in a string
     * message on error.
     */
    private val hierarchicFilterUseCase = SelectHierarchicFilterUseCase(
        repository = repository,
        onLoading = { stateModifier(reducer = SetLoadedStateModifier) },
        onSuccess = { stateModifier(reducer = SetNavCommandReducer(it)) },
        onError = { stateModifier(reducer = SetStringMessageReducer(it)) }
    )

    /**
     * Uses two callbacks: a navigation command is written first, and
     * ClearCommandStateReducer.Instance runs once the change is processed, so the command does not
     * stay in the state.
     */
    private val availabilityUseCase = ChangeAvailabilitySelectionUseCase(
        repository = repository,
        onNavCommand = { stateModifier(reducer = NavCommandStateReducer(it)) },
        onChangeProcessed = { stateModifier(reducer = ClearCommandStateReducer.Instance) }
    )

    /**
     * One instance serves the branch, city and remove-branch clicks, so all of them produce the
     * same kind of navigation state.
     */
    private val filterBranchUseCase = SelectFilterBranchUseCase(repository) { stateModifier(reducer = NavCommandStateModifier(it)) }

    /**
     * It is fed only when the current selection reports isFilterEnabled() and params are loaded;
     * otherwise reset and clear-all clicks are dropped before reaching the repository.
     */
    private val resetFilterUseCase = ResetFilterUseCase(repository) { stateModifier(reducer = ClearedStateReducer) }

    /**
     * Converts the app action behind a parameter description click into a navigation command
     * through the resolver. Success may produce no command, which is why a no-op reducer is used.
     */
    private val routerActionUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { stateModifier(reducer = ShowFlagReducer) },
        onSuccess = { stateModifier(reducer = SetNavCommandOrNoOpReducer(it)) },
        onError = { stateModifier(reducer = SetResourceMessageReducer(it)) }
    )

    /**
     * onText writes the raw search text into branchesSearchInput, separately from the filtered
     * branch list that CityBranchesStateModifier applies on success.
     */
    private val searchBranchesUseCase = SearchBranchesUseCase(
        onText = { text -> stateModifier { copy(branchesSearchInput = text) } },
        onSuccess = { stateModifier(reducer = CityBranchesStateModifier(it)) }
    )

    /**
     * Needs a location fix before branches load, so loading, location acquired, success and error
     * each get their own reducer. It is triggered at most once, by the first permission change
     * that passes the granted predicate.
     */
    private val locationUseCase = LoadParamBranchesUseCase(
        repository = repository,
        locationRepository = locationRepository,
        onLoading = { stateModifier(reducer = ClearFilterStateModifier) },
        onLocationAcquired = { stateModifier(reducer = FlagResetStateModifier) },
        onSuccess = { stateModifier(reducer = CityBranchesStateModifier(it)) },
        onError = { stateModifier(reducer = WrapResultStateModifier(it)) }
    )

    /**
     * Shared by the other-params, group, save/apply and back actions, so every direct navigation
     * goes into the state through the same NavCommandStateModifier.
     */
    private fun navigate(command: NavCommand): StateModifier<ParamListViewState> = stateModifier(reducer = NavCommandStateModifier(command))

    /**
     * Only the first OnViewInitialized sets the params and starts the loads; the actions that need
     * the params read them from the state and do nothing while they are null.
     */
    @OptIn(FlowPreview::class)
    override fun Flow<Pair<ParamAction, ParamListViewState>>.processedIntents(): Flow<StateModifier<ParamListViewState>> {
        // Each collector of this value gets its own take(1) on the intent stream, so every
        // init-driven branch below fires once on the first OnViewInitialized.
        val init = intents<ParamAction.OnViewInitialized>().take(1)
        // Typed branch searches pass only after 300 ms without a new keystroke; for example,
        // typing three letters in quick succession sends just the last text. Close clicks are
        // merged in without debounce, so clearing the search is not delayed.
        val branchSearch = merge(
            BranchesSearchFlow(intents<ParamAction.OnBranchSearchChanged>().debounce(300L)),
            EmptySearchBranchesFlow(intents<ParamAction.OnCloseClicked>()),
        ).let { BranchMappingFlow(it) }
        // All sources are collected concurrently, so modifiers from different actions arrive in
        // event order with no fixed priority. Branch-selection changes and reset clicks need
        // loaded params and emit nothing while params is null. Search text is debounced, then
        // deduplicated, so retyping the same text adds no reducer. Location permission changes are
        // collected twice: the deduplicated values feed PermissionMapFlow, while a separate
        // take(1) starts the branch load only on the first grant. filterBranchUseCase serves four
        // click types, so overlapping clicks share one use-case instance.
        return merge(
            ParamsFlow(ParamListParamsFlow(init), this@ParamListViewModel),
            FilterParamsUseCaseToState(repository, this@ParamListViewModel).invoke(init),
            init.processWith(initialLoadUseCase),
            init.processWith(productListStateUseCase),
            init.processWith(paramItemsUseCase),
            init.processWith(cityBranchFilterUseCase),
            ParamListProductParamsFlow(intents<ParamAction.OnProducerClicked>()).processWith(producerUseCase),
            ParamFilterParamsMapFlow(intents<ParamAction.OnFilterCheckableClicked>()).processWith(checkableUseCase),
            ProcessedIntentsFilterParamsFlow(intents<ParamAction.OnHierarchicalFilterClicked>()).processWith(hierarchicFilterUseCase),
            ActionsFlow(intents<ParamAction.ParamDescriptionClicked>()).processWith(routerActionUseCase),
            ParamPriceFilterFlow(intents<ParamAction.OnPriceRangeChanged>()).processWith(priceSliderUseCase),
            FilterSliderParamsFlow(intents<ParamAction.OnFilterSliderChanged>()).processWith(filterSliderUseCase),
            ParamsMappingFlow(intents<ParamAction.OnWearTypeChanged>()).processWith(wearTypeUseCase),
            TripIdNavigationFlow(intents<ParamAction.OnOtherParamsClicked>()).map { navigate(it) },
            ParamFilterFlow(intents<ParamAction.OnGroupClicked>()).map { navigate(it) },
            ProcessedIntentsBranchFlow(intents<ParamAction.OnFilterAvailabilitySelection>()).processWith(availabilityUseCase),
            intents<ParamAction.OnChangeFilterBranchSelection>().mapNotNull { (_, state) ->
                state.params?.let { stateModifier(reducer = SetNavigationParamsModifier(it)) }
            },
            intents<ParamAction.OnSearchInputChanged>().map { (action, _) -> action.searchInput }
                .debounceKeyboard()
                .distinctUntilChanged()
                .map { stateModifier(reducer = SearchTextReducer(it)) },
            merge(
                intents<ParamAction.OnResetClicked>(),
                intents<ParamAction.OnClearAllClicked>(),
            ).filter { (_, state) -> state.selectedFilterParams?.isFilterEnabled() == true }
                .mapNotNull { (_, state) -> state.params?.productParams }
                .processWith(resetFilterUseCase),
            NavigationCommandFlow(
                merge(
                    intents<ParamAction.OnSaveClicked>(),
                    intents<ParamAction.OnApplyClicked>(),
                )
            ).map { navigate(it) },
            intents<ParamAction.OnBackClicked>().map { navigate(GoBackCommand()) },
            PermissionMapFlow(
                intents<ParamAction.OnLocationPermissionChanged>().map { (action, _) -> action.locationPermission }.distinctUntilChanged(),
                this@ParamListViewModel,
            ),
            intents<ParamAction.OnLocationPermissionChanged>()
                .filter { LocationPermissionGrantedPredicate(it) }
                .take(1)
                .processWith(locationUseCase),
            branchSearch.processWith(searchBranchesUseCase),
            MapParamsToProductFilterFlow(intents<ParamAction.OnRemoveFilteredBranchClicked>()).processWith(filterBranchUseCase),
            BranchParamsFlow(intents<ParamAction.OnBranchCheckboxClicked>()).processWith(filterBranchUseCase),
            ProductParamsMapFlow(intents<ParamAction.OnRetryClicked>()).processWith(filterBranchUseCase),
            ParamsMapFlow(intents<ParamAction.OnCityCheckboxClicked>()).processWith(filterBranchUseCase),
        )
    }
}
