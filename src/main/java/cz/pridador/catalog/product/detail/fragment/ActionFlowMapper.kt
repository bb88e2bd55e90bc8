/*
 * Wraps each AppAction from upstream in an OnAppActionInvoked action for the product detail
 * screen, in arrival order. Every collection starts a new collection of upstream, and it ends when
 * upstream completes or fails.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantVisibilityModifier")
public class ActionFlowMapper(
    private val upstream: Flow<AppAction>,
) : Flow<ProductDetailAction.OnAppActionInvoked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnAppActionInvoked>) =
        upstream.collect { value: AppAction ->
            collector.emit(ProductDetailAction.OnAppActionInvoked(appAction = value))
        }
}
