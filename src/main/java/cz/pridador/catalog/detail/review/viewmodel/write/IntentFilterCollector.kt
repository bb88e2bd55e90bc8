/*
 * Forwards a pair only when its first element is a ReviewAction.RemoveAttachmentClicked and drops
 * all the others.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ReviewAction.RemoveAttachmentClicked) {
            downstream.emit(value)
        }
    }
}
