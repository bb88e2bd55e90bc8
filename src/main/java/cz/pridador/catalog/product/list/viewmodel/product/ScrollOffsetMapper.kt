/*
 * Emits the scroll offset carried by each incoming action, ignoring the paired state.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.widget.list.compose.ScrollOffset

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollOffsetMapper<in T>(
    private val collector: FlowCollector<ScrollOffset>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (action, _) = value as Pair<ProductListAction, ProductListViewState>
        // Any action other than OnPriceKillerScrolled throws ClassCastException, so upstream must
        // pass only those.
        collector.emit((action as ProductListAction.OnPriceKillerScrolled).scrollOffset)
    }
}
