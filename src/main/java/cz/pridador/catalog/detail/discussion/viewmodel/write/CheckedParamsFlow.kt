/*
 * Maps each event and view-state pair from the source into an InputChangedData that holds the
 * checked flag and the loaded content state, with exactly one output per pair. collect hands the
 * source a CheckedParamsCollector that wraps the downstream collector, so the mapping runs as the
 * source emits.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import common.Pair2
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.InputChangedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CheckedParamsFlow(
    private val source: Flow<Pair2<DiscussionWriteEvent, DiscussionWriteViewState>>
) : Flow<InputChangedUseCase.InputChangedData<Boolean>> {

    override suspend fun collect(collector: FlowCollector<InputChangedUseCase.InputChangedData<Boolean>>) =
        source.collect(
            CheckedParamsCollector(collector)
        )

    class CheckedParamsCollector<in T>(
        private val downstream: FlowCollector<InputChangedUseCase.InputChangedData<Boolean>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Maps the checked state of the event together with the loaded content state
            (value as Pair2<*, *>).apply {
                downstream.emit(
                    InputChangedUseCase.InputChangedData(
                        (first as DiscussionWriteEvent.NotificationsCheckedChanged).isChecked,
                        ((second as DiscussionWriteViewState).contentState as DataResult.Success)
                    )
                )
            }
        }
    }
}
