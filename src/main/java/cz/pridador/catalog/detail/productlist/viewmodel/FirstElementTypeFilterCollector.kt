package cz.pridador.catalog.detail.productlist.viewmodel

class FirstElementTypeFilterCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<T>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    // Forwards only (action, state) pairs whose action is a decrease-amount click.
    override suspend fun emit(value: T) {
        // Non-Pair values make this cast throw; matching pairs go downstream unchanged, with their
        // state.
        val pair = value as Pair<Any?, Any?>
        val first = pair.first
        if (first is DetailProductListAction.OnDecreaseProductAmountClicked) {
            downstream.emit(value)
        }
    }
}
