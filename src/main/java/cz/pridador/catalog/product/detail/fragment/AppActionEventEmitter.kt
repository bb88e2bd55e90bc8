/*
 * Wraps each incoming value in an OnCompareClick action and passes it to the downstream collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

internal class AppActionEventEmitter<T>(
    private val collector: FlowCollector<ProductDetailAction.OnCompareClick>,
) : FlowCollector<T> {
    /**
     * A value that is not an AppAction fails the cast and throws before anything is emitted.
     */
    override suspend fun emit(value: T) = collector.emit(ProductDetailAction.OnCompareClick(value as AppAction))
}
