/*
 * Wraps a flow of invoked-action and state pairs so that collectors receive only each pair's app
 * action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppActionFlow3(
    private val flow: Flow<Pair<ProductDetailAction.OnAppActionInvoked, ProductDetailViewState?>>,
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        // Each upstream pair goes through AppActionMapper, which forwards that action's appAction
        // downstream.
        flow.collect(
            AppActionMapper(collector),
        )
    }
}
