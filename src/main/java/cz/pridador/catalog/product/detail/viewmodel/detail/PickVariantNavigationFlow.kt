/*
 * Maps an upstream ProductDetail flow to the navigation commands produced by
 * PickVariantNavigationFilter. Items that yield no command are skipped, so this flow may emit
 * fewer items than upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.navigation.command.FormResultNavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PickVariantNavigationFlow(
    private val upstream: Flow<ProductDetail>
) : Flow<FormResultNavCommand> {

    override suspend fun collect(collector: FlowCollector<FormResultNavCommand>) {
        upstream.collect(PickVariantNavigationFilter(collector))
    }
}
