/*
 * Puts a string resource into the state as a new error message event and keeps every other field.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class MessageStateModifier(
    private val resource: StringResource
) : (DetailProductListViewState) -> DetailProductListViewState {

    /**
     * A fresh Event is created on each call, even for the same resource.
     */
    override fun invoke(state: DetailProductListViewState) = state.copy(
        errorMsg = Event(resource)
    )
}
