package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.navigation.command.ProductDetailNavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns product ids into navigation commands to the detail of that product.
 */
class NavCommandFlow(
    private val upstream: Flow<Int>,
) : Flow<ProductDetailNavCommand> {

    /**
     * One command per upstream id, in order; duplicate ids produce duplicate commands, nothing is
     * deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailNavCommand>) {
        upstream.collect(IdToNavCommandMapper(collector))
    }
}
