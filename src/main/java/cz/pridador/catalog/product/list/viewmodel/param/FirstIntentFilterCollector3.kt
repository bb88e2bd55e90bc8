package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only [ParamAction.OnViewInitialized] pairs when filtering by action type. */
class FirstIntentFilterCollector3<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    /**
     * Pairs whose first element is any other action are dropped. A value that is not a Pair throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        val pair = value as Pair<*, *>
        if (pair.first is ParamAction.OnViewInitialized) collector.emit(value)
    }
}
