/*
 * Narrows a stream of cashback params to their conditions URLs. Each collection subscribes to the
 * params flow and passes on only the non-null URLs, so downstream may receive fewer values than
 * upstream produced.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConditionsUrlFlow(
    private val params: Flow<ProductCashbackParams>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        params.collect(InnerCollector(collector))
    }

    private class InnerCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<ProductCashbackParams> {

        override suspend fun emit(value: ProductCashbackParams) {
            // Copied to a local so that the null check can smart-cast it.
            val url = value.conditionsUrl
            if (url != null) {
                collector.emit(url)
            }
        }
    }
}
