/*
 * Supplies a state-to-state function that replaces filteredData with the list given at
 * construction and leaves every other field as it was.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListItemData

internal class ItemsStateModifier(
    private val items: List<ParamListItemData<*>>,
) : (ParamListViewState) -> ParamListViewState {
    
    /**
     * An empty list clears filteredData rather than keeping the old value.
     */
    override fun invoke(state: ParamListViewState) = state.copy(filteredData = items)
}
