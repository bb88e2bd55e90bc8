/*
 * Adapts a flow of shopping list batches into a flow of single lists, forwarding for each batch
 * the last entry whose type matches.
 */
package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShoppingListTypeFlow(
    private val source: Flow<List<ShoppingList>>,
    private val type: Int,
) : Flow<ShoppingList> {

    override suspend fun collect(
        collector: FlowCollector<ShoppingList>
    ) {
        collector as FlowCollector<ShoppingList?>
        // Each collection collects source anew and keeps no state; with type 1 and batch types [1,
        // 2, 1], the third list is emitted.
        source.collect(object : FlowCollector<List<ShoppingList>> {
            override suspend fun emit(
                value: List<ShoppingList>
            ) {
                // Emits the last list of the requested type, or null when there is none
                collector.emit(value.lastOrNull { it.type == type })
            }
        })
    }

}
