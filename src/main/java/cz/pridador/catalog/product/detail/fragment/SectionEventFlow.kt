/*
 * Turns a flow of ProductDetailSection values into OnSectionClicked actions; each collect call
 * subscribes to the upstream once and maps every value through a fresh SectionEventEmitter.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SectionEventFlow(
    private val upstream: Flow<ProductDetailSection>,
) : Flow<ProductDetailAction.OnSectionClicked> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnSectionClicked>,
    ) = upstream.collect(SectionEventEmitter(collector))
}
