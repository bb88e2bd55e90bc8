/*
 * Adapts a flow of variant-pick actions paired with the view state into a flow of detail load
 * inputs. Each collection of this flow starts a collection of the upstream and emits one load
 * input per upstream element, in order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each (picked variant, view state) pair to the load input of the detail.
class ProcessedIntentsFlow(
    private val upstream: Flow<Pair<ProductDetailAction.OnVariantPicked, ProductDetailViewState>>,
) : Flow<ProductDetailLoadTransformer.LoadInput.WithDetailParams> {
    override suspend fun collect(collector: FlowCollector<ProductDetailLoadTransformer.LoadInput.WithDetailParams>) {
        return upstream.collect(ArgsMappingCollector(collector))
    }

    class ArgsMappingCollector<T>(
        private val collector: FlowCollector<ProductDetailLoadTransformer.LoadInput.WithDetailParams>
    ) : FlowCollector<T> {
        /**
         * Both pair elements are cast unchecked, so an element of another shape throws
         * ClassCastException.
         */
        override suspend fun emit(value: T) {
            val pair = value as Pair<*, *>
            val data = (pair.second as ProductDetailViewState).contentState.getData()
            // The picked variant's args become the detail params. Each three-dimensional-model
            // flag is true only when content data exists and holds true, so missing data gives
            // false.
            collector.emit(
                ProductDetailLoadTransformer.LoadInput.WithDetailParams(
                    productDetailParams = (pair.first as ProductDetailAction.OnVariantPicked).args,
                    canShowThreeDimensionalModel = data?.canShowThreeDimensionalModel == true,
                    showThreeDimensionalModelTooltip = data?.showThreeDimensionalModelTooltip == true,
                    isThreeDimensionalModelEnabled = data?.isThreeDimensionalModelEnabled == true,
                )
            )
        }
    }
}
