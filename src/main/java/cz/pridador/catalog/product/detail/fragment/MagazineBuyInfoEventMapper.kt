/*
 * Derives magazine buy-info dialog events from a view-state flow, running the source afresh on
 * each collect and filtering through MagazineBuyInfoEventCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MagazineBuyInfoEventMapper(private val source: Flow<ProductDetailViewState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MagazineBuyInfoEventCollector(collector))
    }
}
