/*
 * Adapts a flow of products with amounts, such as the one ProductWithAmountFlow produces, into a
 * flow of view-state modifiers.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import product.navigation.ProductDetailNavigation

/* Mapping flow used by PeltaVioViewModel */

class DetailStateFlow(
    private val upstream: Flow<ProductWithAmount>,
    private val viewModel: PeltaVioViewModel,
    private val navigation: ProductDetailNavigation,
) : Flow<StateModifier<PeltaVioViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<PeltaVioViewState>>) {
        // Every collection creates a fresh DetailStateCollector and emits one modifier for each
        // product that upstream delivers.
        upstream.collect(DetailStateCollector(collector, viewModel, navigation))
    }
}
