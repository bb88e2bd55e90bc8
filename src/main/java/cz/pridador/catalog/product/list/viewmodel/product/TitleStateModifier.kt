/*
 * Sets isRefreshing to false and wraps the given string resource in a new titleEvent. All other
 * state fields stay as they were.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class TitleStateModifier(private val resource: StringResource) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(it: ProductListViewState): ProductListViewState {
        return it.copy(isRefreshing = false, titleEvent = Event(resource))
    }
}
