/*
 * Exposes an upstream flow of (action, state) pairs as a Flow that yields only Category params.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CategoryParamsFlow3<T>(
    private val upstream: Flow<T>,
) : Flow<Category> {
    /**
     * Collects the upstream through a [CategoryParamsCollector].
     */
    public override suspend fun collect(collector: FlowCollector<Category>) {
        // Each collect call builds its own wrapper, so separate collectors share no state.
        upstream.collect(CategoryParamsCollector(collector))
    }
}
