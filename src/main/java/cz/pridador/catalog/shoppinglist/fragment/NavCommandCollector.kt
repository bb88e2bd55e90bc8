/*
 * Extracts navCommand from each ShoppingListViewState and forwards it; states without a command
 * emit nothing, so downstream may see fewer elements than upstream.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.FlowCollector

class NavCommandCollector<T>(private val collector: FlowCollector<NavCommand>) : FlowCollector<T> {
    override suspend fun emit(data: T) {
        // Only non-null navigation commands are passed downstream
        (data as ShoppingListViewState)
            .navCommand
            ?.let { collector.emit(it) }
    }
}
