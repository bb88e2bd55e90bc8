/*
 * Pulls the error message out of each view state and passes it to target.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMessageMapper(
    private val target: FlowCollector<StringResource>,
) : FlowCollector<ShoppingListViewState> {

    override suspend fun emit(value: ShoppingListViewState) {
        // When asEvent is null, this state emits nothing, so states without a pending message
        // produce no output.
        value.errorMsg.asEvent?.let { target.emit(it) }
    }
}
