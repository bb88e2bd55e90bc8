/*
 * Each collect runs the upstream and passes on only pairs whose first element is
 * OnProductAmountClicked.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFirstIntentFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilterFirstIntentCollector(collector))
    }
}
