/*
 * Narrows a view-state flow to its navigation commands via NavCommandCollector; since null
 * commands are dropped, a collector sees only states that carry a command.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlow(private val upstream: Flow<ShoppingListViewState>) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(NavCommandCollector(collector))
    }
}
