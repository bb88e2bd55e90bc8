package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.utils.ktx.debounceKeyboard
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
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
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver
import app.mvi.ResultMappingUseCase

/**
 * Turns ParamListIntent values into state modifiers for ParamListViewState, starting from a
 * default ParamListViewState. Each use case below is built once per view model and reused by every
 * collection of the intent flow.
 */
class ParamListViewModel(
    repository: ProductListRepository,
    locationRepository: GpsPositionRepository,
    actionNavigationRouter: NavigationActionResolver,
    resourceResolver: ResourceProvider
) : MviViewModel<ParamListIntent, ParamListViewState>(ParamListViewState()) {

    /**
     * Applies the params carried by the first OnViewInit. Later OnParamsChange intents go through
     * applyParamsUseCase and its own reducer instead.
     */
    private val paramsUseCase: UseCase<ParamListParams, StateModifier<ParamListViewState>> = useCaseToState {
        map { stateModifier(reducer = ParamListParamsReducer(it)) }
    }

    private val initialLoadUseCase = ObserveParamsUseCase(
        paramsFlow = repository.params(),
        cityBranchesFlow = repository.cityBranches(),
        checkFirstLaunchModifier = { stateModifier(reducer = DefaultStateModifier) },
        checkFirstLoadModifier = { (params, _) -> stateModifier(reducer = ParamListStateModifier(params)) },
        onlyFirstLoadModifier = { stateModifier(reducer = ParamsErrorStateModifier) }
    )

    private val cityBranchFilterUseCase = ObserveFilterBranch(
        paramsFlow = repository.params(),
        filterFlow = repository.productFilterParams(),
        cityBranchesFlow = repository.cityBranches(),
        ignoreEmptyListModifier = { stateModifier(reducer = ClearStateModifier) },
        listNotEmptyModifier = { stateModifier(reducer = FilterBranchReducer(it)) }
    )

    private val paramItemsUseCase = MapFilterDataUseCase(
        filterStateFlow = state
            .map { it.checked }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO),
        mapNoItemslWrapper = { stateModifier(reducer = ItemsStateModifier(it)) },
        res = resourceResolver
    )

    private val resetUseCase = SelectProducerUseCase(
        repository = repository,
        clearModifier = { stateModifier(reducer = ResetStateModifier) }
    )

    private val saveParamsUseCase = SelectFilterCheckableUseCase(
        repository = repository,
        clearModifier = { stateModifier(reducer = ResetFlagsStateModifier) }
    )

    private val applyFilterUseCase = SelectPriceSliderUseCase(
        repository = repository,
        clearModifier = { stateModifier(reducer = ResetStateReducer) }
    )

    private val selectFilterSliderUseCase = SelectFilterSliderUseCase(repository) {
        stateModifier(reducer = FilterSliderStateReducer)
    }

    private val selectWearTypeUseCase = SelectWearTypeUseCase(repository) {
        stateModifier(reducer = WearTypeStateReducer)
    }

    /**
     * The product result stream is mapped to a loading flag, a total count or an error message,
     * depending on the result it emits.
     */
    private val productListStateUseCase = ResultMappingUseCase(
        resultFlow = repository.products(),
        loadingModifierProvider = { stateModifier(reducer = ShowFlagStateModifier) },
        showMessageModifierProvider = { stateModifier(reducer = TotalCountStateModifier(it)) },
        errorModifierProvider = { stateModifier(reducer = ErrorMessageStateModifier(it)) }
    )

    private val navigationUseCase = SelectHierarchicFilterUseCase(
        repository = repository,
        onLoadingModifierProvider = { stateModifier(reducer = SetLoadedStateModifier) },
        onCommandModifier = { stateModifier(reducer = SetNavCommandReducer(it)) },
        onErrorModifier = { stateModifier(reducer = SetStringMessageReducer(it)) }
    )

    private val applyParamsUseCase: UseCase<ParamListParams, StateModifier<ParamListViewState>> = useCaseToState {
        map { stateModifier(reducer = AppliedParamsReducer(it)) }
    }

    private val openFilterUseCase = ChangeAvailabilitySelectionUseCase(
        repository = repository,
        onFavoriteModifier = { stateModifier(reducer = NavCommandStateReducer(it)) },
        onErrorModifier = { stateModifier(reducer = ClearCommandStateReducer) }
    )

    /**
     * One instance serves the branch, city, nearest-branch, all-branches and branch-availability
     * clicks, so all five produce the same kind of navigation state.
     */
    private val openCategoryUseCase = SelectFilterBranchUseCase(
        repository = repository,
        selectProductStateModifier = { stateModifier(reducer = NavCommandStateModifier(it)) }
    )

    /**
     * Takes Any because the input value is ignored; only its arrival starts the city branch
     * collection.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val cityBranchState: UseCase<Any, StateModifier<ParamListViewState>> = useCaseToState {
        // flatMapLatest cancels the previous cityBranches collection whenever a new input arrives.
        // With take(1) upstream it runs for the first OnViewInit only, and it then keeps emitting
        // each new branch list.
        flatMapLatest { repository.cityBranches() }
            .map { stateModifier(reducer = CityBranchesLoadedReducer(it)) }
    }

    private val loadFilterUseCase = ResetFilterUseCase(
        repository = repository,
        clearedModifier = { stateModifier(reducer = ClearedStateReducer) }
    )

    /**
     * Shared by back, close, show-products and category clicks. Each of them hands over a ready
     * NavCommand that is put into the state unchanged.
     */
    private val navCommandState: UseCase<NavCommand, StateModifier<ParamListViewState>> = useCaseToState {
        map { stateModifier(reducer = ExecuteNavCommandReducer(it)) }
    }

    private val searchQueryState: UseCase<String, StateModifier<ParamListViewState>> = useCaseToState {
        map { stateModifier(reducer = SearchQueryReducer(it)) }
    }

    private val routerActionUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        loadingModifier = { stateModifier(reducer = ShowFlagReducer) },
        onCommandModifier = { stateModifier(reducer = SetNavCommandOrNoOpReducer(it)) },
        errorModifier = { stateModifier(reducer = SetResourceMessageReducer(it)) }
    )

    private val cityBranchesUseCase = SearchBranchesUseCase(
        filterActionBranchModifierProvider = { stateModifier(reducer = SearchTextReducer(it)) },
        noFilterActionBranchModifierProvider = { stateModifier(reducer = CityBranchesStateModifier(it)) }
    )

    private val locationUseCase = LoadParamBranchesUseCase(
        repository = repository,
        locationRepository = locationRepository,
        loadingModifierProvider = { stateModifier(reducer = BranchesLoadingStateModifier) },
        errorModifierProvider = { stateModifier(reducer = FlagResetStateModifier) },
        textChangeLoadedModifier = { stateModifier(reducer = LoadedBranchesStateModifier(it)) },
        permissionGrantedModifier = { stateModifier(reducer = WrapResultStateModifier(it)) }
    )

    private val permissionState: UseCase<Permission, StateModifier<ParamListViewState>> = useCaseToState {
        map { stateModifier(reducer = PermissionReducer(it)) }
    }

    // Every intent stream is counted before it is subscribed to.
    @OptIn(FlowPreview::class)
    override fun Flow<ParamListIntent>.processedIntents(): Flow<StateModifier<ParamListViewState>> {
        // Each increaseCounter call is paired with the decreaseCounter in the onStart of the
        // stream built right after it. The count drops only once that stream is collected, so a
        // new stream added without both halves leaves the counter unbalanced.
        increaseCounter()
        val initParams = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnViewInit>()
            .take(1)
            .map { it.params }
            .processWith(paramsUseCase)
        increaseCounter()
        val initialLoad = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnViewInit>()
            .take(1)
            .processWith(initialLoadUseCase)
        increaseCounter()
        val productList = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnViewInit>()
            .take(1)
            .processWith(productListStateUseCase)
        increaseCounter()
        val cityBranches = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnViewInit>()
            .take(1)
            .processWith(cityBranchState)
        increaseCounter()
        val paramItems = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnViewInit>()
            .take(1)
            .processWith(paramItemsUseCase)
        increaseCounter()
        val filterBranch = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnViewInit>()
            .take(1)
            .processWith(cityBranchFilterUseCase)
        increaseCounter()
        val initialLocation = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnViewInit>()
            .take(1)
            .processWith(locationUseCase)
        increaseCounter()
        val producerSelection = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnProducerClick>()
            .map { it.item }
            .processWith(resetUseCase)
        increaseCounter()
        val checkableSelection = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnCheckableFilterClick>()
            .map { it.item }
            .processWith(saveParamsUseCase)
        increaseCounter()
        val priceSlider = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnPriceSliderChange>()
            .map { it.item }
            .processWith(applyFilterUseCase)
        increaseCounter()
        val filterSlider = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnFilterSliderChange>()
            .map { it.item }
            .processWith(selectFilterSliderUseCase)
        increaseCounter()
        val wearType = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnWearTypeClick>()
            .map { it.item }
            .processWith(selectWearTypeUseCase)
        increaseCounter()
        val backNavigation = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnBackClick>()
            .map { it.command }
            .processWith(navCommandState)
        increaseCounter()
        val closeNavigation = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnCloseClick>()
            .map { it.command }
            .processWith(navCommandState)
        increaseCounter()
        val searchQueryChange = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnSearchQueryChange>()
            .map { it.query }
            .debounceKeyboard()
            .distinctUntilChanged()
            .processWith(searchQueryState)
        increaseCounter()
        val showProducts = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnShowProductsClick>()
            .map { it.command }
            .processWith(navCommandState)
        increaseCounter()
        val hierarchicFilter = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnHierarchicFilterClick>()
            .map { it.item }
            .processWith(navigationUseCase)
        increaseCounter()
        val appAction = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnAppActionClick>()
            .map { it.action }
            .processWith(routerActionUseCase)
        increaseCounter()
        val availability = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnAvailabilityClick>()
            .map { it.item }
            .processWith(openFilterUseCase)
        increaseCounter()
        val paramsChange = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnParamsChange>()
            .map { it.params }
            .processWith(applyParamsUseCase)
        increaseCounter()
        val branchClick = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnBranchClick>()
            .map { it.item }
            .processWith(openCategoryUseCase)
        increaseCounter()
        val cityClick = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnCityClick>()
            .map { it.item }
            .processWith(openCategoryUseCase)
        increaseCounter()
        val nearestBranchClick = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnNearestBranchClick>()
            .map { it.item }
            .processWith(openCategoryUseCase)
        increaseCounter()
        val allBranchesClick = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnAllBranchesClick>()
            .map { it.item }
            .processWith(openCategoryUseCase)
        increaseCounter()
        val branchAvailabilityClick = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnBranchAvailabilityClick>()
            .map { it.item }
            .processWith(openCategoryUseCase)
        increaseCounter()
        val resetFilter = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnResetFilterClick>()
            .filter { it.isEnabled }
            .map { it.item }
            .processWith(loadFilterUseCase)
        increaseCounter()
        val categoryClick = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnCategoryClick>()
            .map { it.command }
            .processWith(navCommandState)
        increaseCounter()
        // Submitted queries use the same reducer as typed ones. They differ only in bypassing the
        // debounce and duplicate check.
        val searchQuerySubmit = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnSearchQuerySubmit>()
            .map { it.query }
            .processWith(searchQueryState)
        increaseCounter()
        val locationPermission = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnLocationPermissionResult>()
            .distinctUntilChangedBy { it.granted }
            .processWith(locationUseCase)
        increaseCounter()
        val permissionResult = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnPermissionResult>()
            .map { it.permission }
            .processWith(permissionState)
        increaseCounter()
        val branchSearchText = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnBranchSearchTextChange>()
            .debounce(300L)
            .map { it.text }
        increaseCounter()
        val branchSearchClear = onStart { decreaseCounter() }
            .filterIsInstance<ParamListIntent.OnBranchSearchClear>()
            .map { "" }
        // The merged branch search is not counted itself. Its two inputs are counted and lowered
        // when merge subscribes to them.
        val branchSearch = merge(branchSearchText, branchSearchClear)
            .map { it.trim() }
            .processWith(cityBranchesUseCase)
        // merge collects every stream concurrently. The order of its arguments sets no priority,
        // and modifiers from different streams interleave as they arrive.
        return merge(
            initParams,
            initialLoad,
            productList,
            cityBranches,
            paramItems,
            filterBranch,
            initialLocation,
            producerSelection,
            checkableSelection,
            priceSlider,
            filterSlider,
            wearType,
            backNavigation,
            closeNavigation,
            searchQueryChange,
            showProducts,
            hierarchicFilter,
            appAction,
            availability,
            paramsChange,
            branchClick,
            cityClick,
            nearestBranchClick,
            allBranchesClick,
            branchAvailabilityClick,
            resetFilter,
            categoryClick,
            searchQuerySubmit,
            locationPermission,
            permissionResult,
            branchSearch
        )
    }

}
