/*
 * Derives a flow of executable navigation commands from product list view states. Every collect
 * starts a fresh upstream collection, filtered by NavCommandCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandFlow(
    private val upstream: Flow<ProductListViewState>,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(NavCommandCollector(collector))
    }
}
