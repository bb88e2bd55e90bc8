/*
 * Exposes an upstream flow of (action, state) pairs as a Flow of CategoryVoucherAvailability, one
 * value for each upstream element.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class VoucherAvailabilityFlow<T>(
    private val upstream: Flow<T>,
) : Flow<CategoryVoucherAvailability> {
    /**
     * Collects the upstream through a [VoucherAvailabilityCollector].
     */
    public override suspend fun collect(collector: FlowCollector<CategoryVoucherAvailability>) {
        // Every upstream action must be OnCategoryVoucherAvailabilityClicked, or collection fails
        // with ClassCastException.
        upstream.collect(VoucherAvailabilityCollector(collector))
    }
}
