/*
 * Adapts a flow of navigation params into a Flow of LoadProductListParams by collecting the source
 * through LoadProductListParamsMapCollector; each call to collect collects the source anew.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadProductListParamsMapFlow <T>(
    private val flow: Flow<T>
) : Flow<LoadProductListParams> {

    override suspend fun collect(collector: FlowCollector<LoadProductListParams>) {
        flow.collect(LoadProductListParamsMapCollector(collector))
    }
}
