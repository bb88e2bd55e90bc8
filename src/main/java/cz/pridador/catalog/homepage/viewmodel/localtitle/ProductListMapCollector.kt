/*
 * Converts each HomepageProductList emitted upstream into a view-model state modifier that applies
 * ProductListStateModifier. It then emits that modifier to the wrapped collector, one modifier per
 * list received.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.homepage.model.data.HomepageProductList
import kotlinx.coroutines.flow.FlowCollector

class ProductListMapCollector(
    private val collector: FlowCollector<StateModifier<LocalTitleViewState>>,
    private val viewModel: LocalTitleViewModel
) : FlowCollector<HomepageProductList> {
    override suspend fun emit(value: HomepageProductList) {
        collector.emit(
            viewModel.stateModifier {
                ProductListStateModifier(value).invoke(this)
            }
        )
    }
}
