/*
 * Turns each pair of an anonymous-checkbox event and a view state into InputChangedData. The data
 * holds the checked flag and the loaded content, and is passed to the wrapped collector in the
 * order it arrives.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.InputChangedUseCase.InputChangedData
import kotlinx.coroutines.flow.FlowCollector

internal class CheckedMappingCollector(
    private val collector: FlowCollector<InputChangedData<Boolean>>
) : FlowCollector<Pair<DiscussionWriteEvent.AnonymousCheckedChanged, DiscussionWriteViewState>> {
    override suspend fun emit(value: Pair<DiscussionWriteEvent.AnonymousCheckedChanged, DiscussionWriteViewState>) {
        // Requires contentState to be DataResult.Success already; any other state makes the cast
        // throw a ClassCastException.
        collector.emit(
            InputChangedData(
                inputData = value.first.isChecked,
                state = value.second.contentState as DataResult.Success
            )
        )
    }
}
