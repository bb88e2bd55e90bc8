/*
 * For every (action, state) pair it receives, it ignores both values, asks the view model's
 * catalogHomepageRouter for the homepage NavCommand and emits that command to the wrapped
 * collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class HomepageNavigationCollector<T>(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (_, _) = value as Pair<ProductDetailAction, ProductDetailViewState>
        val command = viewModel.catalogHomepageRouter.homepage()
        collector.emit(command)
    }
}
