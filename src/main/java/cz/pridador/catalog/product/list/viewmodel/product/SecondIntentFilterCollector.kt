/*
 * Passes each (action, state) pair downstream unchanged only when its action is ReloadClicked.
 * Other actions are dropped, and a value that is not a Pair throws ClassCastException.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

public class SecondIntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Forwards [value] only when its action is [ProductListAction.ReloadClicked].
     */
    public override suspend fun emit(value: T) {
        (value as Pair<*, *>).let { (action, _) ->
            if (action is ProductListAction.ReloadClicked) {
                collector.emit(value)
            }
        }
    }
}
