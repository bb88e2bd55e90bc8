/*
 * Acts as a state reducer that returns a copy of the state whose toastMsg holds a new Event
 * instance wrapping the stored resource, leaving the other fields unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetStringResourceModifier(private val resource: StringResource) :
    (ProductListViewState) -> ProductListViewState {
    override fun invoke(productListViewState: ProductListViewState): ProductListViewState {
        return productListViewState.copy(toastMsg = Event(resource))
    }
}
