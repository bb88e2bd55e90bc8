/*
 * Reduces selection events to the id string of the selected item and emits only when such an id is
 * present.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.dialog.model.WrapperSelectableItem
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedItemIdFlow(private val source: Flow<Any?>) : Flow<String> {

    override suspend fun collect(
        collector: FlowCollector<String>
    ) = source.collect(SelectedItemIdCollector(collector))

    class SelectedItemIdCollector<T>(
        private val collector: FlowCollector<String>
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T
        ) {
            (value as Event<WrapperSelectableItem>)
                .asEvent
                ?.id
                ?.let { selectedItemId ->
                    collector.emit(selectedItemId)
                }
        }
    }
}
