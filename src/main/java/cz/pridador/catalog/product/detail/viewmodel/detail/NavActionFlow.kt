/*
 * Wraps a source flow so that collecting it yields the app actions NavActionCollector extracts
 * from each pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavActionFlow(private val source: Flow<Any?>) : Flow<AppAction> {

    override suspend fun collect(collector: FlowCollector<AppAction>) {
        source.collect(NavActionCollector(collector))
    }
}
