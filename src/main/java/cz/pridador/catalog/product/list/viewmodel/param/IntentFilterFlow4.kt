/*
 * Filters an upstream flow so its collector receives only pairs that start with
 * ParamAction.OnViewInitialized, through IntentFilterCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterFlow4<T>(private val upstream: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(IntentFilterCollector(collector))
    }
}
