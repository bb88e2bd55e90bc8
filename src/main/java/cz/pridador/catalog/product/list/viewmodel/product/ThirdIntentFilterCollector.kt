/*
 * Forwards each (action, state) pair as it is, but only when its action is OnViewInitialized, the
 * same test as IntentFilterCollector2. A value that is not a Pair fails its cast.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

public class ThirdIntentFilterCollector<T>(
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
