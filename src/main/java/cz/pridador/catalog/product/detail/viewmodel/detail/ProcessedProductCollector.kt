package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

// Emits the loaded product detail of the current state, skipping states without one.
public class ProcessedProductCollector(private val collector: FlowCollector<ProductDetail>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
      // Null either when getData yields nothing for the content state or the result has no
      // product. Then nothing is emitted.
      val detail: ProductDetail? = value.second.contentState.getData()?.product
      if (detail != null) {
         this.collector.emit(detail)
      }
   }
}
