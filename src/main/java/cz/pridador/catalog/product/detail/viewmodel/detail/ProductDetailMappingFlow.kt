/*
 * Maps each upstream pair to the product held in the state's content, ignoring the action; each
 * collect starts a new collection of upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ProductDetailMappingFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<ProductDetail> {
  public override suspend fun collect(collector: FlowCollector<ProductDetail>) {
    upstream.collect(
        object : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
          public override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
            val (_, state) = value
            // A pair is skipped when getData() gives null or the data has no product, so each
            // upstream pair yields at most one emission.
            state.contentState.getData()?.product?.let { collector.emit(it) }
          }
        }
    )
  }
}
