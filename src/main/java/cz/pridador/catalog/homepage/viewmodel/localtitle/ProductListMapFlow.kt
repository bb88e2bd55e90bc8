/*
 * Exposes a product-list flow as a flow of state modifiers. Collecting it collects the source
 * through ProductListMapCollector, so each emitted list yields exactly one modifier.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.homepage.model.data.HomepageProductList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductListMapFlow(
    private val source: Flow<HomepageProductList>,
    private val viewModel: LocalTitleViewModel
) : Flow<StateModifier<LocalTitleViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<LocalTitleViewState>>): Unit =
        source.collect(ProductListMapCollector(collector, viewModel))
}
