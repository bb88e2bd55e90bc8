/*
 * Maps a flow of share command parameters to a flow of OnCategoryShareClicked actions.
 * NavigationCommandCollector wraps each value, and this flow only passes collection through to the
 * source.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationCommandFlow(
    private val flow: Flow<ShareCommand.Params>
) : Flow<ProductListAction.OnCategoryShareClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnCategoryShareClicked>) {
        // Each collect call builds a new wrapper collector around the caller's collector.
        flow.collect(
            NavigationCommandCollector(
                collector
            )
        )
    }
}
