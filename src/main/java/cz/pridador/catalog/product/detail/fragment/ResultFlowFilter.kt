/*
 * Passes on only the DataResult.Error values from a stream of ProductDetailContentState results
 * and drops every other result.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailContentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultFlowFilter(
    private val flow: Flow<DataResult<ProductDetailContentState>>
) : Flow<DataResult<ProductDetailContentState>> {

    override suspend fun collect(collector: FlowCollector<DataResult<ProductDetailContentState>>) {
        flow.collect(ResultFlowFilterCollector(collector))
    }

    class ResultFlowFilterCollector(
        private val collector: FlowCollector<DataResult<ProductDetailContentState>>
    ) : FlowCollector<DataResult<ProductDetailContentState>> {

        override suspend fun emit(value: DataResult<ProductDetailContentState>) {
            // If the upstream emits a non-error result and then an error, only the error reaches
            // the collector; a stream with no errors completes without emitting anything.
            if (value is DataResult.Error) collector.emit(value)
        }

    }

}
