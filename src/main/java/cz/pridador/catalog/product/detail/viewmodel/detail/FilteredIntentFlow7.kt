/*
 * Yields only the OnStickerClicked pairs of upstream, collecting upstream through
 * FilteredIntentCollector7 anew on each collect call.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentFlow7<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilteredIntentCollector7(collector))
    }
}
