package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.navigation.command.PopBackStackNavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

internal typealias StateF = StateModifier<ProductVariantsViewState>

class ProductVariantsViewModel internal constructor(
    mohawkFactory: MohawkFactory,
    variantsUseCase: GetProductVariantsUseCase,
    filterUseCase: FilterProductVariantsUseCase
) : MohawkViewModel<StateF>(
    mohawkFactory = mohawkFactory,
    initialState = {
        copy(
            data = DataResult.Loading,
            filteredItems = null,
            activeParams = null,
            lastConfirmedParams = null,
            onlyAvailable = false,
            message = null,
            navCommand = null,
        )
    },
    initialFlows = listOf(initialDataFlow(variantsUseCase)),
    flow(dataFlow(variantsUseCase)),
    flow(filterFlow(filterUseCase)),
) {

    companion object {
        private fun initialDataFlow(useCase: GetProductVariantsUseCase): Flow<StateF> =
            useCase().map(::mapVariantsData)

        /**
         * Each DataResult from the use case, including Loading, maps to exactly one reducer.
         */
        private fun mapVariantsData(data: DataResult<ProductDetailVariants>): StateF = when (data) {
            is DataResult.Success -> reduce(VariantsDataReducer(data.data))
            is DataResult.Error -> reduce(ErrorStateReducer(data.data))
            is DataResult.Loading -> reduce(LoadingReducer)
        }

        /**
         * Reloads the variants on each OnVariantsAttached; initialDataFlow performs the first
         * load.
         */
        private fun dataFlow(useCase: GetProductVariantsUseCase): Flow<StateF> =
            on<OnVariantsAttached, _>(useCase()).map(::mapVariantsData)

        /**
         * The three filter intents are turned into FilterParams and run through the use case;
         * OnVariantPicked skips filtering and only yields a navigation command.
         */
        private fun filterFlow(useCase: FilterProductVariantsUseCase): Flow<StateF> =
            merge(
                merge(
                    VariantDataFlow(on<OnOnlyAvailableChanged, ProductVariantsViewState>()),
                    ParameterVariantFlow(on<OnVariantParamCheckChanged, ProductVariantsViewState>()),
                    LastConfirmedVariantFlow(on<OnPickVariantClick, ProductVariantsViewState>()),
                )
                    .map { useCase(it) }
                    .map { reduce(VariantsLoadedReducer(it.products, it.parameters, it.onlyAvailable)) },
                NavCommandFlow(on<OnVariantPicked, ProductVariantsViewState>())
                    .map { reduce(NavCommandReducer(it)) },
            )
    }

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

    private class FormFlow(
        private val flow: Flow<Pair<OnVariantPicked, ProductVariantsViewState>>,
    ) : Flow<Form> by flow.map({ (intent, _) -> intent.variant.self.form })

    // Both intent and state are ignored; each emission becomes a new PopBackStackNavCommand.
    private class NavCommandFlow(
        private val flow: Flow<Pair<*, ProductVariantsViewState>>,
    ) : Flow<PopBackStackNavCommand> by flow.map({ PopBackStackNavCommand() })

    // Filters with the active parameters and the newly chosen availability.
    private class VariantDataFlow(
        private val flow: Flow<Pair<OnOnlyAvailableChanged, ProductVariantsViewState>>,
    ) : Flow<FilterParams> by flow.mapNotNull({ (intent, state) ->
        state.data.getData()?.let {
            // When the state holds no loaded data, getData gives null and mapNotNull drops the
            // intent, so nothing is filtered before loading.
            FilterParams(
                data = it,
                params = state.activeParams,
                onlyAvailable = intent.onlyAvailable,
                changedParam = null,
            )
        }
    })

    private class VariantsStateFlow(
        private val flow: Flow<StateF>,
        private val viewModel: ProductVariantsViewModel,
    ) : Flow<StateF> by flow.map(viewModel::clearActiveParams)

    // Filters with the active parameters and the changed parameter.
    private class ParameterVariantFlow(
        private val flow: Flow<Pair<OnVariantParamCheckChanged, ProductVariantsViewState>>,
    ) : Flow<FilterParams> by flow.mapNotNull({ (intent, state) ->
        state.data.getData()?.let {
            FilterParams(
                data = it,
                params = state.activeParams,
                onlyAvailable = state.onlyAvailable,
                changedParam = intent.parameter,
            )
        }
    })

    // Filters with the last confirmed parameters.
    private class LastConfirmedVariantFlow(
        private val flow: Flow<Pair<*, ProductVariantsViewState>>,
    ) : Flow<FilterParams> by flow.mapNotNull({ (_, state) ->
        state.data.getData()?.let {
            // Uses lastConfirmedParams rather than activeParams, so filtering runs against the
            // last confirmed selection.
            FilterParams(
                data = it,
                params = state.lastConfirmedParams,
                onlyAvailable = state.onlyAvailable,
                changedParam = null,
            )
        }
    })

    // Every state modifier from the base class is passed through clearActiveParams before it is
    // exposed, so the reset below follows each reduction.
    override val state: Flow<StateF> = VariantsStateFlow(super.state, this)

    // Whenever filteredItems holds data after the step, activeParams is set back to null;
    // otherwise the state passes through unchanged.
    private fun clearActiveParams(state: StateF): StateF = state + StateF {
        if (filteredItems.isData) copy(activeParams = null) else this
    }
}
