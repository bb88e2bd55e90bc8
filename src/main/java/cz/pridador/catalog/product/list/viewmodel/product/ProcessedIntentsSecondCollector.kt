package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only LoadMoreRequested proceeds downstream, other action types are dropped.
 */
class ProcessedIntentsSecondCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Values must be Pairs; any other type throws ClassCastException. Only the first element is
     * tested.
     */
    override suspend fun emit(value: T) {
        // filter(): only LoadMoreRequested action pass
        if ((value as Pair<*, *>).first is ProductListAction.LoadMoreRequested) {
            downstream.emit(value)
        }
    }
}
