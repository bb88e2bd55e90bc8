/*
 * Restricts an upstream flow to the values whose pair starts with OnDecreaseAccessoryPromoClicked.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterDecreaseAccessoryPromoIntentFlow<T>(
    private val flow: Flow<T>,
) : Flow<T> {

    /**
     * Each collect call wraps the given collector in a new filter and collects upstream again.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(FilterDecreaseAccessoryPromoIntentCollector(collector))
    }
}
