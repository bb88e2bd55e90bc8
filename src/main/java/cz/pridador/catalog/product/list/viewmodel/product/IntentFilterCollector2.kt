/*
 * Filters (action, state) pairs and passes the whole pair downstream only when the action is
 * OnViewInitialized. A value that is not a Pair throws ClassCastException.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

public class IntentFilterCollector2<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Forwards [value] only when its action is [ProductListAction.OnViewInitialized].
     */
    public override suspend fun emit(value: T) {
        (value as Pair<*, *>).let { (action, _) ->
            if (action is ProductListAction.OnViewInitialized) {
                collector.emit(value)
            }
        }
    }
}
