/*
 * Exposes an untyped source as a Flow of category availability items, collecting it through a
 * CategoryAvailabilityMapper that unpacks each value into its availability.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryAvailabilityFlow(
    private val source: Flow<Any?>,
) : Flow<CategoryAvailabilityListItem> {
    override suspend fun collect(collector: FlowCollector<CategoryAvailabilityListItem>) {
        source.collect(CategoryAvailabilityMapper(collector))
    }
}
