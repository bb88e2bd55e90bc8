/*
 * Wraps the source so that each collect sees only CameraRequested pairs, filtered by an
 * ErrorTypeFilterCollector created for that collection.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorTypeFilterFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        return source.collect(
            ErrorTypeFilterCollector(collector)
        )
    }

}
