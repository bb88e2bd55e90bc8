/*
 * Turns each upstream action pair into the AppAction held by its
 * ParamAction.ParamDescriptionClicked, ignoring the pair's second element.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class ActionsFlow(private val upstream: Flow<Pair<ParamAction, Any>>) : Flow<AppAction> {

    override suspend fun collect(collector: FlowCollector<AppAction>) =
        upstream.collect {
            // Any other ParamAction in the pair makes this cast throw ClassCastException, which
            // ends collection.
            collector.emit((it.first as ParamAction.ParamDescriptionClicked).action)
        }
}
