/*
 * Pulls the url from the params of a view-initialized action held first in a pair.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProductUrlCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            ((value as Pair<*, *>).first as DetailProductListAction.OnViewInitialized).params.url
        )
    }
}
