/*
 * Collects upstream through ProcessedIntentsFilter3, so the collector receives only pairs whose
 * first element is a GalleryIntentEvent.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsFlow3(private val upstream: Flow<Any?>) : Flow<Any?>  {

    public override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ProcessedIntentsFilter3<Any?>(collector))
    }

}
