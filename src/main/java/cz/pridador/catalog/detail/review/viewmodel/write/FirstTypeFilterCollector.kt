/*
 * Lets a pair through only when its first element is a ReviewAction.AttachmentSelected; a value
 * that is not a pair throws on the cast.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class FirstTypeFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ReviewAction.AttachmentSelected) {
            downstream.emit(value)
        }
    }
}
