/*
 * Turns a flow of AppAction values into a flow of OnCompareClick actions, one per upstream value,
 * by collecting the upstream through an AppActionEventEmitter that wraps the caller's collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppActionEventFlow(
    private val upstream: Flow<AppAction>,
) : Flow<ProductDetailAction.OnCompareClick> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnCompareClick>,
    ) = upstream.collect(AppActionEventEmitter(collector))
}
