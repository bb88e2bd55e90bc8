package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.product.data.ProductList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListViewModel : ViewModel<ProductListViewEvent, ProductListAction, ProductListViewState>() {

    class ResetStateModifier : (ProductListViewState) -> ProductListViewState {

        override fun invoke(state: ProductListViewState): ProductListViewState {
            // Only topReviews and discountCoupons go back to Loading; every other field keeps its
            // value.
            return state.copy(
                topReviews = DataResult.Loading,
                discountCoupons = DataResult.Loading
            )
        }
    }

    class StringResourceStateModifier(
        private val resource: StringResource,
    ) : (ProductListViewState) -> ProductListViewState {

        override fun invoke(state: ProductListViewState): ProductListViewState {
            // Loading stops together with showing the message. The resource is wrapped in an Event
            // so it is delivered as a one-off signal.
            return state.copy(isLoading = false, info = Event(resource))
        }
    }

    class EventTypeOneFilterFlow(
        private val flow: Flow<Pair<*, ProductListViewState>>,
    ) : Flow<Pair<*, ProductListViewState>> {

        override suspend fun collect(collector: FlowCollector<Pair<*, ProductListViewState>>) {
            // Nothing is buffered: each collection collects the upstream flow again and filters
            // values as they arrive.
            flow.collect(EventTypeOneFilterCollector(collector))
        }

        private class EventTypeOneFilterCollector(
            private val collector: FlowCollector<Pair<*, ProductListViewState>>,
        ) : FlowCollector<Pair<*, ProductListViewState>> {

            override suspend fun emit(value: Pair<*, ProductListViewState>) {
                // Only pairs whose action is BuyClicked pass through, unchanged; all others are
                // dropped.
                if (value.first is ProductListAction.OnBuyClicked) {
                    collector.emit(value)
                }
            }
        }
    }

    class EventTypeTwoFilterFlow(
        private val flow: Flow<Pair<*, ProductListViewState>>,
    ) : Flow<Pair<*, ProductListViewState>> {

        override suspend fun collect(collector: FlowCollector<Pair<*, ProductListViewState>>) {
            flow.collect(EventTypeTwoFilterCollector(collector))
        }

        private class EventTypeTwoFilterCollector(
            private val collector: FlowCollector<Pair<*, ProductListViewState>>,
        ) : FlowCollector<Pair<*, ProductListViewState>> {

            override suspend fun emit(value: Pair<*, ProductListViewState>) {
                // Only pairs whose action is BackPressed pass through, unchanged; all others are
                // dropped.
                if (value.first is ProductListAction.BackPressed) {
                    collector.emit(value)
                }
            }
        }
    }

    class EventTypeThreeFilterFlow(
        private val flow: Flow<Pair<*, ProductListViewState>>,
    ) : Flow<Pair<*, ProductListViewState>> {

        override suspend fun collect(collector: FlowCollector<Pair<*, ProductListViewState>>) {
            flow.collect(EventTypeThreeFilterCollector(collector))
        }

        private class EventTypeThreeFilterCollector(
            private val collector: FlowCollector<Pair<*, ProductListViewState>>,
        ) : FlowCollector<Pair<*, ProductListViewState>> {

            override suspend fun emit(value: Pair<*, ProductListViewState>) {
                // Only pairs whose action is ShareClicked pass through, unchanged; all others are
                // dropped.
                if (value.first is ProductListAction.OnShareClicked) {
                    collector.emit(value)
                }
            }
        }
    }

    class GridFilterFlow(
        private val flow: Flow<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>>,
    ) : Flow<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>> {

        override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>>) {
            flow.collect(GridFilterCollector(collector))
        }

        private class GridFilterCollector(
            private val collector: FlowCollector<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>>,
        ) : FlowCollector<Pair<ProductListAction.LoadMoreRequested, ProductListViewState>> {

            override suspend fun emit(value: Pair<ProductListAction.LoadMoreRequested, ProductListViewState>) {
                // Load-more requests pass only while the list type is not Grid. Requests made in
                // Grid mode are dropped, not queued.
                if (value.second.filterToolbar.productListType != ProductList.Type.Grid) {
                    collector.emit(value)
                }
            }
        }
    }

    class ProductListParamsFlow(
        private val flow: Flow<ProductListParams>,
        private val viewModel: ProductListViewModel,
    ) : Flow<StateModifier<ProductListViewState>> {

        override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
            flow.collect(ProductListParamsMapCollector(collector, viewModel))
        }

        private class ProductListParamsMapCollector(
            private val collector: FlowCollector<StateModifier<ProductListViewState>>,
            private val viewModel: ProductListViewModel,
        ) : FlowCollector<ProductListParams> {

            /**
             * Each params value becomes one state modifier. The list type is DiscountCoupons only
             * for DiscountCoupons params and List for every other kind, so a Grid type is replaced
             * whenever new params arrive.
             */
            override suspend fun emit(params: ProductListParams) {
                collector.emit(
                    viewModel.stateModifier {
                        // The existing toolbar is copied so that its other fields survive; only
                        // the type and the enabled flag change.
                        val filterToolbar = this.filterToolbar
                        copy(
                            params = params,
                            filterToolbar =
                                filterToolbar.copy(
                                    productListType = if (params is ProductListParams.DiscountCoupons) ProductList.Type.DiscountCoupons else ProductList.Type.List,
                                    shouldEnable =
                                        params is ProductListParams.Category ||
                                            params is ProductListParams.Search ||
                                            params is ProductListParams.DiscountCoupons,
                                ),
                        )
                    },
                )
            }
        }
    }

    class NullMappingFlow(
        private val flow: Flow<Pair<*, ProductListViewState>>,
    ) : Flow<Void?> {

        override suspend fun collect(collector: FlowCollector<Void?>) {
            flow.collect(NullMappingCollector(collector))
        }

        private class NullMappingCollector(
            private val collector: FlowCollector<Void?>,
        ) : FlowCollector<Pair<*, ProductListViewState>> {

            override suspend fun emit(value: Pair<*, ProductListViewState>) {
                // Every upstream value becomes exactly one null, so downstream sees how many
                // values arrived but none of their content.
                collector.emit(null)
            }
        }
    }
}
