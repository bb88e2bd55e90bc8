/*
 * Reduces an untyped source flow to activity-result events through ActivityResultInstanceFilter,
 * though the element type stays Any?.
 */
package cz.pridador.catalog.shoppinglist.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnyEventFlow(private val src: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        src.collect(ActivityResultInstanceFilter(collector))
    }
}
