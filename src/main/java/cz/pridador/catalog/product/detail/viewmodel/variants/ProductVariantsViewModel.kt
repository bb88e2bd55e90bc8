package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.GoBackCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.navigation.command.FormSwitchNavCommand
import cz.pridador.catalog.product.detail.navigation.command.PopBackStackNavCommand
import cz.pridador.catalog.product.detail.navigation.command.SetResultFormNavCommand
import cz.pridador.catalog.product.detail.repository.ProductVariantsRepository
import cz.pridador.catalog.product.detail.viewmodel.variants.FilterProductVariantsUseCase.DataFilter
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsLoader.ProductVariantParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

internal typealias StateF = StateModifier<ProductVariantsViewState>

class ProductVariantsViewModel(
    repository: ProductVariantsRepository,
) : MviViewModel<MviIntent, ProductVariantsViewState>(ProductVariantsViewState()) {

    // Each DataResult of the load, including Loading, maps to exactly one reducer.
    private val variantsUseCase = ProductVariantsLoader<StateF>(
        repository = repository,
        onLoading = { LoadingReducer },
        onSuccess = { VariantsDataReducer(it) },
        onError = { ErrorStateReducer(it) },
    )

    private val filterUseCase = FilterProductVariantsUseCase<StateF> { products, activeParams, onlyAvailable ->
        VariantsLoadedReducer(products, activeParams, onlyAvailable)
    }

    /**
     * Only the first OnViewInitialized loads (each fragment start sends it again); OnLoadRequested
     * and OnRetryRequested reload the variants of the forms it carried.
     */
    private fun Flow<Pair<MviIntent, ProductVariantsViewState>>.dataFlow(): Flow<StateF> {
        val initialized = intents<OnViewInitialized>()
            .take(1)
            .map { (intent, _) -> ProductVariantParams(intent.productForm, intent.variantsForm) }
        val reload = merge(
            intents<OnLoadRequested>(),
            intents<OnRetryRequested>(),
        ).withLatestFrom(intents<OnViewInitialized>()) { _, (intent, _) ->
            ProductVariantParams(intent.productForm, intent.variantsForm)
        }
        return merge(initialized, reload).processWith(variantsUseCase)
    }

    /**
     * The two filter intents are turned into filter params and run through the use case; back in
     * the filter filters with the last confirmed params again and leaves it. OnRefreshRequested
     * (the filter button) opens the filter, OnShowResultsClicked confirms its params and leaves it,
     * the clear actions drop them. OnVariantPicked and OnDismissed skip filtering: a pick hands the
     * variant's form back to the opener as the result, a dismissal only goes back.
     */
    private fun Flow<Pair<MviIntent, ProductVariantsViewState>>.filterFlow(): Flow<StateF> =
        merge(
            merge(
                VariantDataFlow(intents<OnOnlyAvailableChanged>()),
                ParameterVariantFlow(intents<OnVariantParamCheckChanged>()),
            ).processWith(filterUseCase),
            LastConfirmedVariantFlow(intents<OnBackPressed>()).processWith(filterUseCase)
                .map { it + NavCommandReducer(PopBackStackNavCommand()) },
            intents<OnBackPressed>()
                .mapNotNull { (_, state) ->
                    if (state.data.getData() == null) NavCommandReducer(PopBackStackNavCommand()) else null
                },
            // withLatestFrom, not combine: every fragment start re-sends OnViewInitialized, which
            // must not open the filter again.
            intents<OnRefreshRequested>().withLatestFrom(intents<OnViewInitialized>()) { _, (intent, _) ->
                FiltersOpenedReducer(intent.productForm, intent.variantsForm)
            },
            intents<OnShowResultsClicked>().map { ParamsConfirmedReducer },
            merge(intents<OnClearFilterClicked>(), intents<OnEmptyActionClicked>()).map { ParamsClearedReducer },
            NavCommandFlow(intents<OnDismissed>())
                .map { NavCommandReducer(it) },
            FormFlow(intents<OnVariantPicked>())
                .map { VariantPickedReducer(it) },
        )

    override fun Flow<Pair<MviIntent, ProductVariantsViewState>>.processedIntents(): Flow<StateModifier<ProductVariantsViewState>> =
        merge(dataFlow(), filterFlow())

    // Only switches the data to the loading state, the rest of the state is kept.
    private object LoadingReducer : StateF {
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                data = DataResult.Loading,
            )
    }

    private class VariantsDataReducer(
        private val data: ProductDetailVariants,
    ) : StateF {
        /**
         * Resets filteredItems to the full product list; activeParams and onlyAvailable are left
         * as they were.
         */
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                data = DataResult.Success(data),
                filteredItems = DataResult.Success(data.products),
            )
    }

    private class ErrorStateReducer(
        private val message: StringResource,
    ) : StateF {
        /**
         * Both data and filteredItems become errors; the message is wrapped in an Event.
         */
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                data = DataResult.Error(),
                filteredItems = DataResult.Error(),
                message = Event(message),
            )
    }

    private class VariantsLoadedReducer(
        private val items: List<ProductVariantReference>,
        private val params: List<ProductVariantParameter>,
        private val onlyAvailable: Boolean,
    ) : StateF {
        /**
         * Items, parameters and availability come from one filter result and are written together.
         */
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                filteredItems = DataResult.successOrEmpty(items),
                activeParams = params,
                onlyAvailable = onlyAvailable,
            )
    }

    private class NavCommandReducer(
        private val command: NavCommand,
    ) : StateF {
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                navCommand = command,
            )
    }

    // The filter's params become the ones back returns to, in the step that opens the filter.
    private class FiltersOpenedReducer(
        private val productForm: Form?,
        private val variantsForm: Form,
    ) : StateF {
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                lastConfirmedParams = state.activeParams,
                navCommand = FormSwitchNavCommand(productForm, variantsForm),
            )
    }

    // Confirms the filter's params and leaves the filter for the list.
    private object ParamsConfirmedReducer : StateF {
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                lastConfirmedParams = state.activeParams,
                navCommand = PopBackStackNavCommand(),
            )
    }

    // Drops the active parameters and shows all loaded products again.
    private object ParamsClearedReducer : StateF {
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                activeParams = emptyList(),
                filteredItems = state.data.getData()?.products?.let { DataResult.successOrEmpty(it) }
                    ?: state.filteredItems,
                onlyAvailable = false,
            )
    }

    /**
     * Marks the references whose form equals the picked one as active, in both the full and the
     * filtered list (lists without data are kept), and hands the picked form back in the same step.
     */
    private class VariantPickedReducer(
        private val form: Form,
    ) : StateF {
        override fun invoke(state: ProductVariantsViewState): ProductVariantsViewState =
            state.copy(
                data = state.data.getData()?.let { variants ->
                    DataResult.Success(
                        variants.copy(products = variants.products.map { it.copy(isActive = it.self.form == form) })
                    )
                } ?: state.data,
                filteredItems = state.filteredItems.getData()?.let { items ->
                    DataResult.Success(items.map { it.copy(isActive = it.self.form == form) })
                } ?: state.filteredItems,
                navCommand = SetResultFormNavCommand(form),
            )
    }

    private class FormFlow(
        private val flow: Flow<Pair<OnVariantPicked, ProductVariantsViewState>>,
    ) : Flow<Form> by flow.map({ (intent, _) -> intent.variant.self.form })

    // Both intent and state are ignored; each emission becomes a new GoBackCommand.
    private class NavCommandFlow(
        private val flow: Flow<Pair<*, ProductVariantsViewState>>,
    ) : Flow<GoBackCommand> by flow.map({ GoBackCommand() })

    // Filters with the active parameters and the newly chosen availability.
    private class VariantDataFlow(
        private val flow: Flow<Pair<OnOnlyAvailableChanged, ProductVariantsViewState>>,
    ) : Flow<DataFilter> by flow.mapNotNull({ (intent, state) ->
        state.data.getData()?.let {
            // When the state holds no loaded data, getData gives null and mapNotNull drops the
            // intent, so nothing is filtered before loading.
            DataFilter(
                variants = it,
                activeParams = state.activeParams,
                onlyAvailable = intent.onlyAvailable,
                changedParam = null,
            )
        }
    })

    // Filters with the active parameters and the changed parameter.
    private class ParameterVariantFlow(
        private val flow: Flow<Pair<OnVariantParamCheckChanged, ProductVariantsViewState>>,
    ) : Flow<DataFilter> by flow.mapNotNull({ (intent, state) ->
        state.data.getData()?.let {
            DataFilter(
                variants = it,
                activeParams = state.activeParams,
                onlyAvailable = state.onlyAvailable,
                changedParam = intent.parameter,
            )
        }
    })

    // Filters with the last confirmed parameters.
    private class LastConfirmedVariantFlow(
        private val flow: Flow<Pair<*, ProductVariantsViewState>>,
    ) : Flow<DataFilter> by flow.mapNotNull({ (_, state) ->
        state.data.getData()?.let {
            // Uses lastConfirmedParams rather than activeParams, so filtering runs against the
            // last confirmed selection.
            DataFilter(
                variants = it,
                activeParams = state.lastConfirmedParams,
                onlyAvailable = state.onlyAvailable,
                changedParam = null,
            )
        }
    })
}
