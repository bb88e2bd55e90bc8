/*
 * Forwards only those values whose pair's first element is ImageEditAction.OnClear, and drops
 * everything else.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.FlowCollector

internal class ClearFilteredIntentCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair makes the cast throw.
        if ((value as Pair<ImageEditAction, *>).first is ImageEditAction.OnClear) downstream.emit(value)
    }
}
