/*
 * Holds a voucher availability value and, when invoked with a state, returns a copy whose
 * navCommand is the voucher availability filter built from the voucher and nearest forms.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import catalog.CategoryFilterNavigation
import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability

private class CategoryVoucherAvailabilityStateModifier(
    private val categoryFilterNavigation: CategoryFilterNavigation,
    private val categoryVoucherAvailability: CategoryVoucherAvailability,
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState {
        // copy leaves every field other than navCommand as it was in the incoming state.
        return state.copy(
            navCommand = categoryFilterNavigation.categoryVoucherAvailabilityFilter(
                categoryVoucherAvailability.voucherForm,
                categoryVoucherAvailability.nearestForm,
                592
            )
        )
    }
}
