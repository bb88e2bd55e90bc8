/*
 * Exposes an untyped flow as app actions by collecting it through AppActionCollector; nothing runs
 * until collect is called.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppActionFlow(
    private val flow: Flow<Any?>
) : Flow<AppAction> {

    override suspend fun collect(collector: FlowCollector<AppAction>) {
        flow.collect(AppActionCollector(collector))
    }
}
