/*
 * Combines flows through the coroutines library's internal combine routine, which the file-level
 * suppression makes callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

// Combines seven flows and passes their latest values to the transform
private class CombineFlow<R>(
    private val flows: Array<Flow<*>>,
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // Each snapshot holds the latest value per flow, in array order, and its first seven
        // entries feed the transform.
        collector.combineInternal(
            flows,
            { arrayOfNulls<Any?>(flows.size) },
            { emit(transform(it[0], it[1], it[2], it[3], it[4], it[5], it[6])) }
        )
    }
}
