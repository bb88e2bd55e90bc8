package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the intent pairs whose action is a [DetailProductListAction.OnViewInitialized]. */
class ProcessedNavIntentCollector(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Same test as ProcessedIntentTypeCollector; a value that is not a Pair throws
        // ClassCastException.
        if ((value as Pair<*, *>).first is DetailProductListAction.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
