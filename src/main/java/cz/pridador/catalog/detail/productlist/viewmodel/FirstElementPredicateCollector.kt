package cz.pridador.catalog.detail.productlist.viewmodel

class FirstElementPredicateCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<T>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    // Forwards only (action, state) pairs whose action is a collapse-group click.
    override suspend fun emit(value: T) {
        // Any non-Pair value throws at this cast; matching pairs are forwarded intact, state
        // included.
        val pair = value as Pair<Any?, Any?>
        val first = pair.first
        if (first is DetailProductListAction.OnCollapseGroupClicked) {
            downstream.emit(value)
        }
    }
}
