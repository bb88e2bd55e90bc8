/*
 * Wraps a source flow so that collectors receive only the pairs whose action is a favourite-list
 * item click, filtered per value.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterOnFavouriteListItemClickedFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(FilterOnFavouriteListItemClicked(collector))
    }
}
