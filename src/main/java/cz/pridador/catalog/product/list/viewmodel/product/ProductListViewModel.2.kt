/*
 * Groups the stream adapters and state reducers used by the product list screen's intent handling.
 * Each Flow class wraps an upstream flow of action/state pairs and, on collect, hands it a
 * wrapping collector that filters or maps every pair before passing it on, so nothing runs until
 * someone collects downstream. The PostSyncOnStart classes only call postSync on a view model. The
 * state modifiers turn one ProductListViewState into the next: one returns its input, one rebuilds
 * products, breadcrumbs and toolbar from a loaded ProductList, and one returns a copy.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.viewmodel.product.usecase.ChangeOrderByUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListViewModel {
    // Runs postSync on the view model when an intents flow starts being collected.
    internal class PostSyncOnStart1(
        private val viewModel: MviViewModel<*, *>,
    ) : suspend (FlowCollector<Pair<ProductListAction, ProductListViewState>>) -> Unit {
        /**
         * The collector is never emitted into, so when this is used as a start action the flow
         * gains only the postSync call and no extra pair.
         */
        override suspend fun invoke(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
            viewModel.postSync()
        }
    }

    // Runs postSync on the view model when an intents flow starts being collected.
    internal class PostSyncOnStart2(
        private val viewModel: MviViewModel<*, *>,
    ) : suspend (FlowCollector<Pair<ProductListAction, ProductListViewState>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
            viewModel.postSync()
        }
    }

    // Runs postSync on the view model when an intents flow starts being collected.
    internal class PostSyncOnStart3(
        private val viewModel: MviViewModel<*, *>,
    ) : suspend (FlowCollector<Pair<ProductListAction, ProductListViewState>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
            viewModel.postSync()
        }
    }

    // Runs postSync on the view model when an intents flow starts being collected.
    internal class PostSyncOnStart4(
        private val viewModel: MviViewModel<*, *>,
    ) : suspend (FlowCollector<Pair<ProductListAction, ProductListViewState>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
            viewModel.postSync()
        }
    }

    /**
     * Narrows an action/state stream to ScrollToTopClicked pairs, keeping the state that arrived
     * with each action.
     */
    internal class IntentFilterFlow3(
        private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
    ) : Flow<Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>> {
        class IntentFilterEmitter(
            private val collector: FlowCollector<Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>>,
        ) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
            override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
                // Pairs with any other action are dropped. The test is on the first element
                // because the pair's generic type cannot be checked at runtime, which is what
                // makes the cast below hold.
                if (value.first is ProductListAction.ScrollToTopClicked) {
                    collector.emit(value as Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>>) {
            // Each collect starts a fresh collection of the upstream, so two collectors run the
            // upstream twice.
            flow.collect(IntentFilterEmitter(collector))
        }
    }

    internal class ProductFlowMapper(
        private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
    ) : Flow<ChangeOrderByUseCase.ChangeOrderByData> {
        private class ProductListRequestCollector(
            private val collector: FlowCollector<ChangeOrderByUseCase.ChangeOrderByData>,
        ) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
            override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
                // The cast throws for any action other than ChangeOrderByClicked, so the upstream
                // must already be narrowed to that action.
                collector.emit(
                    ChangeOrderByUseCase.ChangeOrderByData(
                        value.second,
                        value.first as ProductListAction.ChangeOrderByClicked,
                    ),
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<ChangeOrderByUseCase.ChangeOrderByData>) {
            flow.collect(ProductListRequestCollector(collector))
        }
    }

    internal class ProductListParamsFlow(
        private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
    ) : Flow<ProductListParams> {
        class ProductListParamsEmitter(
            private val collector: FlowCollector<ProductListParams>,
        ) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
            /**
             * A pair whose state has null productListParams emits nothing. Otherwise the params
             * are forwarded once per pair, repeats included.
             */
            override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
                (value.second as ProductListViewState).productListParams?.let { collector.emit(it) }
            }
        }

        override suspend fun collect(collector: FlowCollector<ProductListParams>) {
            flow.collect(ProductListParamsEmitter(collector))
        }
    }

    private object IdentityStateModifier :
        (ProductListViewState) -> ProductListViewState {
        override fun invoke(state: ProductListViewState): ProductListViewState = state
    }

    private class ProductListStateModifier(
        private val list: ProductList,
    ) : (ProductListViewState) -> ProductListViewState {
        /**
         * Example: a list with zero products and one breadcrumb, on an unfiltered toolbar whose
         * type is not DiscountCoupons. Products becomes Empty and breadcrumbs Success. Order-by is
         * hidden, the list-type toggle shown, total copied, and filtering disabled. An empty
         * breadcrumb list yields Error rather than Empty.
         */
        override fun invoke(state: ProductListViewState): ProductListViewState =
            state.copy(
                products = if (list.products.isEmpty()) DataResult.Empty else DataResult.Success(list),
                breadcrumbs = if (list.breadcrumbs.isNotEmpty()) DataResult.Success(list.breadcrumbs) else DataResult.Error(),
                filterToolbar = state.filterToolbar.copy(
                    isOrderByVisible = list.products.isNotEmpty() &&
                        state.filterToolbar.productListType !is ProductList.Type.DiscountCoupons,
                    isListTypeVisible = state.filterToolbar.productListType !is ProductList.Type.DiscountCoupons,
                    total = list.total,
                    // Filtering stays disabled while an unfiltered list has no products.
                    isFilterEnabled = if (state.filterToolbar.isFiltered == false && list.products.isEmpty()) false
                    else state.filterToolbar.isFilterEnabled,
                ),
            )
    }

    private object ResetStateModifier :
        (ProductListViewState) -> ProductListViewState {
        /**
         * Calling copy with no arguments returns a new state whose properties all equal the
         * input's.
         */
        override fun invoke(state: ProductListViewState): ProductListViewState = state.copy()
    }
}
