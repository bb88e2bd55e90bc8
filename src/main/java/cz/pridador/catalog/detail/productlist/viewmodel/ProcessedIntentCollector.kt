package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the intent pairs whose action is a [DetailProductListAction.NoArgAction]. */
class ProcessedIntentCollector(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a Pair throws ClassCastException; other actions are dropped
        // silently.
        if ((value as Pair<*, *>).first is DetailProductListAction.NoArgAction) {
            downstream.emit(value)
        }
    }
}
