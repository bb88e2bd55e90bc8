/*
 * Extracts the navigation command from each view state and forwards it only when its canExecute
 * flag is true. Otherwise that state yields nothing downstream.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

class StartRenderingNavFlowCollector(private val collector: FlowCollector<NavCommand>
) : FlowCollector<ProductDetailViewState> {

    override suspend fun emit(value: ProductDetailViewState) {
        value.navCommand
            .takeIf { it.canExecute }
            ?.let { collector.emit(it) }
    }
}
