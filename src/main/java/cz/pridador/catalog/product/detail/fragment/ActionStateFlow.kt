/*
 * Adapts a flow of nullable navigation-reference actions into a flow typed as non-null, by
 * collecting the upstream through a ClickEmitter that wraps the caller's collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionStateFlow(
    private val upstream: Flow<ProductDetailAction.OnNavigationReferenceInvoked?>,
) : Flow<ProductDetailAction.OnNavigationReferenceInvoked> {
    /**
     * Nothing runs until collect is called, and the call suspends until the upstream completes.
     */
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnNavigationReferenceInvoked>,
    ) = upstream.collect(ClickEmitter(collector))
}
