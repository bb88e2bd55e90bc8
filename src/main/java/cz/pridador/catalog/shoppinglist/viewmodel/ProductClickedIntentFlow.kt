/*
 * Narrows an upstream pair flow to the pairs whose first element is an OnProductClicked action.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductClickedIntentFlow(
    private val flow: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        flow.collect(ProductClickedIntentCollector(collector))
    }
}
