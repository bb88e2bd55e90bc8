/*
 * Converts each upstream Pair of a numeric position and a Boolean into a
 * WatchdogEvent.OnPriceSelectedByIndex.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.FlowCollector

class SliderIntentCollector<T>(private val collector: FlowCollector<WatchdogEvent.OnPriceSelectedByIndex>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as Pair<Number, Boolean>).let {
                // The number goes through Float and then Int, which truncates toward zero, so a
                // position of 3.7 becomes index 3 and an Int 5 stays 5.
                WatchdogEvent.OnPriceSelectedByIndex(
                    it.first.toFloat().toInt(),
                    it.second
                )
            }
        )
    }
}
