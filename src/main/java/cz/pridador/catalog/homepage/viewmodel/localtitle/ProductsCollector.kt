/*
 * Extracts the product list from each scroll change event and emits that list downstream.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.catalog.homepage.model.data.HomepageProductList
import kotlinx.coroutines.flow.FlowCollector

internal class ProductsCollector<T : Any> internal constructor(
    private val downstream: FlowCollector<HomepageProductList>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Pair whose first element is OnProductListScrollChanged, or the cast
        // throws ClassCastException.
        downstream.emit(
            ((value as Pair<*, *>).first as ViewEvent.OnProductListScrollChanged).products
        )
    }
}
