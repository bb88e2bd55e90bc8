/*
 * Reduces each action-state pair to the image position of its action and drops the state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentPositionCollector(
        private val collector: FlowCollector<Int>
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    /**
     * The cast throws if the action is not OnImageChanged, so the source must carry only that
     * action.
     */
    override suspend fun emit(pair: Pair<ProductDetailAction, ProductDetailViewState>) = collector.emit(
            (pair.first as ProductDetailAction.OnImageChanged).position
    )
}
