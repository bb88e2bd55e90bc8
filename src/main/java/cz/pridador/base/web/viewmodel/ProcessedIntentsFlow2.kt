/*
 * Collects upstream through ProcessedIntentsFilter2, so the collector receives only pairs whose
 * first element is a CancelIntent.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsFlow2(private val upstream: Flow<Any?>) : Flow<Any?>  {

    public override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ProcessedIntentsFilter2<Any?>(collector))
    }

}
