package cz.pridador.catalog.detail.productlist.viewmodel

class FirstElementFilterCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<T>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    // Forwards only (action, state) pairs whose action is an increase-amount click.
    override suspend fun emit(value: T) {
        // Values must be Pairs or this cast throws; matches are forwarded whole, state included,
        // not just the action.
        val pair = value as Pair<Any?, Any?>
        val first = pair.first
        if (first is DetailProductListAction.OnIncreaseProductAmountClicked) {
            downstream.emit(value)
        }
    }
}
