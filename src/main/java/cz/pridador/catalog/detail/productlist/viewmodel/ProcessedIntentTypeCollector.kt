package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the intent pairs whose action is a [DetailProductListAction.OnViewInitialized]. */
class ProcessedIntentTypeCollector(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Only the pair's first element is tested; the second passes through unchecked.
        if ((value as Pair<*, *>).first is DetailProductListAction.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
