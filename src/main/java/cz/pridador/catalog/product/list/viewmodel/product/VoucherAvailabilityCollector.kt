/*
 * Maps each (action, state) pair to the CategoryVoucherAvailability carried by its action. The
 * action is cast rather than type-checked, so upstream must hold only
 * OnCategoryVoucherAvailabilityClicked actions.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import kotlinx.coroutines.flow.FlowCollector

public class VoucherAvailabilityCollector<T>(
    private val collector: FlowCollector<CategoryVoucherAvailability>,
) : FlowCollector<T> {
    /**
     * Emits the voucher availability of the [ProductListAction.OnCategoryVoucherAvailabilityClicked] action.
     */
    public override suspend fun emit(value: T) {
        (value as Pair<*, *>).let { action ->
            val voucherAvailability = action
                .let { (action, _) ->
                    action as ProductListAction.OnCategoryVoucherAvailabilityClicked
                }
                .voucherAvailability
            // Exactly one value is emitted per upstream pair, and no element is dropped.
            collector.emit(voucherAvailability)
        }
    }
}
