/*
 * Turns each pair of an email-change event and a view state into InputChangedData. The data holds
 * the typed email and the loaded content, and is passed to the wrapped collector in order.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.InputChangedUseCase.InputChangedData
import kotlinx.coroutines.flow.FlowCollector

internal class EmailInputMappingCollector(
    private val collector: FlowCollector<InputChangedData<String>>
) : FlowCollector<Pair<DiscussionWriteEvent.EmailChanged, DiscussionWriteViewState>> {
    override suspend fun emit(value: Pair<DiscussionWriteEvent.EmailChanged, DiscussionWriteViewState>) {
        // Requires contentState to be DataResult.Success already; otherwise the cast throws a
        // ClassCastException before anything is emitted.
        collector.emit(
            InputChangedData(
                inputData = value.first.email,
                state = value.second.contentState as DataResult.Success
            )
        )
    }
}
