/*
 * Marks a product detail state as loading by copying it with a fresh loading event holding true.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event

internal object ContentLoadingStateModifier : Function1<ProductDetailViewState, ProductDetailViewState> {
   public override operator fun invoke(state: ProductDetailViewState): ProductDetailViewState {
      return state.copy(loadingEvent = Event(true))
   }
}
