/*
 * Maps sticker clicks to app actions: each click, paired with the current view state, emits the
 * sticker's clickAction.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickActionFlow constructor(
    private val upstream: Flow<Pair<ProductDetailAction.OnStickerClicked, ProductDetailViewState>>,
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        // Only the action half of the pair is read; a sticker with a null clickAction emits
        // nothing.
        upstream.collect { pair: Pair<ProductDetailAction.OnStickerClicked, ProductDetailViewState> -> pair.first.sticker.clickAction?.let { clickAction -> collector.emit(clickAction) } }
    }

}
