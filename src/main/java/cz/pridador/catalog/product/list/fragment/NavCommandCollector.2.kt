/*
 * Collecting half of NavCommandFlow: takes the navCommand out of each product list view state and
 * forwards it downstream.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandCollector(
    private val collector: FlowCollector<NavCommand>,
) : FlowCollector<ProductListViewState> {
    override suspend fun emit(value: ProductListViewState) {
        // Commands whose canExecute is false are dropped.
        value.navCommand.takeIf { it.canExecute }?.let { collector.emit(it) }
    }
}
