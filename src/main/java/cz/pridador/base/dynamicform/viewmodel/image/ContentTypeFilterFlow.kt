/*
 * Filters a source flow: each collect subscribes to source through a new
 * ContentTypeFilterCollector, so the caller receives only Dismissed pairs.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentTypeFilterFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        return source.collect(
            ContentTypeFilterCollector(collector)
        )
    }

}
