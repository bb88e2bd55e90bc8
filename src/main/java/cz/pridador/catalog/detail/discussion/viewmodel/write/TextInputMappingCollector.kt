/*
 * Turns each pair of a text-change event and a view state into InputChangedData. The data holds
 * the typed text and the loaded content, and is forwarded in arrival order.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.InputChangedUseCase.InputChangedData
import kotlinx.coroutines.flow.FlowCollector

internal class TextInputMappingCollector(
    private val collector: FlowCollector<InputChangedData<String>>
) : FlowCollector<Pair<DiscussionWriteEvent.TextChanged, DiscussionWriteViewState>> {
    override suspend fun emit(value: Pair<DiscussionWriteEvent.TextChanged, DiscussionWriteViewState>) {
        // Requires contentState to be DataResult.Success already; any other state makes the cast
        // throw a ClassCastException.
        collector.emit(
            InputChangedData(
                inputData = value.first.text,
                state = value.second.contentState as DataResult.Success
            )
        )
    }
}
