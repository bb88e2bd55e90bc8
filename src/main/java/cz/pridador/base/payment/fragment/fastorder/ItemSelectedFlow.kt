/*
 * Forwards only those selection events whose wrapped item names FastOrderAddress as its class and
 * discards selections of other item kinds. Matching events are passed on unchanged.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.dialog.model.WrapperSelectableItem
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ItemSelectedFlow(
    private val source: Flow<Any?>
) : Flow<Event<WrapperSelectableItem>> {

    override suspend fun collect(
        collector: FlowCollector<Event<WrapperSelectableItem>>
    ) = source.collect(AddressItemSelectedCollector(collector))

    class AddressItemSelectedCollector<T>(
        private val collector: FlowCollector<Event<WrapperSelectableItem>>
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T
        ) {
            // Generic types are erased, so this cast only checks that the element is an Event, not
            // the type of what it wraps.
            val event = value as Event<WrapperSelectableItem>

            // Only selections made from the address list are passed on
            if (event.value?.clazz == FastOrderAddress::class.java) {
                collector.emit(event)
            }
        }
    }
}
