/*
 * Maps each ShowOnlyWithoutAnswerChanged intent pair to its Boolean flag and emits that flag to
 * the wrapped collector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.FlowCollector

internal class ShowOnlyWithoutAnswerEmitter<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<*, *>
        // Any other intent type throws ClassCastException here.
        val showOnlyWithoutAnswerChangedAction = intent as PostAction.ShowOnlyWithoutAnswerChanged
        collector.emit(showOnlyWithoutAnswerChangedAction.showOnlyWithoutAnswer)
    }
}
