/*
 * Emits the buy-click action of the product in each buy event pair, skipping products whose
 * onBuyClick is null.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

class NonNullBuyActionCollector(
    private val downstream: FlowCollector<AppAction>,
) : FlowCollector<Pair<ViewEvent, *>> {
    /**
     * Any event other than OnBuyProductClicked fails the cast with ClassCastException.
     */
    override suspend fun emit(value: Pair<ViewEvent, *>) {
        ((value.first) as ViewEvent.OnBuyProductClicked).product.onBuyClick?.let { downstream.emit(it) }
    }
}
