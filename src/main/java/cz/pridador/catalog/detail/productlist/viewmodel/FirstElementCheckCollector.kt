package cz.pridador.catalog.detail.productlist.viewmodel

class FirstElementCheckCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<T>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    // Forwards only (action, state) pairs whose action is the view initialization.
    override suspend fun emit(value: T) {
        // Casting a non-Pair throws here; a matching pair is forwarded whole, state and all.
        val pair = value as Pair<Any?, Any?>
        val first = pair.first
        if (first is DetailProductListAction.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
