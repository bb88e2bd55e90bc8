/*
 * Adapts a downstream collector of app actions into a collector of action and state pairs, and
 * drops the state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

internal class AppActionMapper(
    private val collector: FlowCollector<AppAction>,
) : FlowCollector<Pair<ProductDetailAction.OnAppActionInvoked, ProductDetailViewState?>> {
    override suspend fun emit(
        value: Pair<ProductDetailAction.OnAppActionInvoked, ProductDetailViewState?>,
    ) {
        // The state half may be null and is never read, so every incoming pair yields exactly one
        // emission.
        collector.emit(
            value.let { (action, _) ->
                action.appAction
            },
        )
    }
}
