package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only ViewInitialized proceeds downstream, other action types are dropped.
 */
class ProcessedIntentsCollectorE<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Assumes Pair values; a value of another type throws ClassCastException rather than being
     * filtered.
     */
    override suspend fun emit(value: T) {
        // filter(): only ViewInitialized action pass
        if ((value as Pair<*, *>).first is ProductListAction.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
