/*
 * Emits a countdown to a fixed end time as text: one value right away if time remains, then one
 * value per tick of an interval flow, each recomputed from the current clock. TickMapFlow wraps
 * the tick flow and hands every tick to TickMapCollector, which asks getHumanTimeFromMillis for
 * the text. Once the end time has passed, that method returns null; transformWhile passes the null
 * on and then stops collection. Equality and hash use only the end time, so two countdowns to the
 * same moment compare equal even with different formatting flags.
 */
package cz.pridador.base.time

import cz.pridador.base.utils.ktx.flowInterval
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformWhile

class CountdownFlow(
    private val timeTickerEndTime: Long,
    private val roundToDays: Boolean = false,
    private val showRemainingText: Boolean = false,
) : AbstractFlow<StringResource?>() {

    companion object

    private class TickMapFlow(
        private val flow: Flow<Unit>,
        private val countdown: CountdownFlow,
    ) : Flow<StringResource?> {

        override suspend fun collect(collector: FlowCollector<StringResource?>) {
            flow.collect(TickMapCollector(collector, countdown))
        }
    }

    private class TickMapCollector<T> (
        private val collector: FlowCollector<StringResource?>,
        private val countdown: CountdownFlow
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The tick value itself is ignored, and the time left is read from the clock on every
            // tick, so late ticks do not add up to drift.
            collector.emit(countdown.getHumanTimeFromMillis(countdown.timeTickerEndTime - System.currentTimeMillis()))
        }
    }

    override suspend fun collectSafely(collector: FlowCollector<StringResource?>) {
        // If the end is already past, nothing is emitted here, and the null can only come from a
        // tick.
        val fullTimeText = getHumanTimeFromMillis(timeTickerEndTime - System.currentTimeMillis())
        if (fullTimeText != null) {
            collector.emit(fullTimeText)
        }
        // Ticks every second and stops after emitting null, i.e. once the end time has passed
        val timeLeftFlow = TickMapFlow(flowInterval(1000), this@CountdownFlow)
                .transformWhile {
                    emit(it)
                    it != null
                }
        collector.emitAll(timeLeftFlow)
    }

    fun getHumanTimeFromMillis(timeInMillis: Long): StringResource? {
        return when {
            // Only strictly more than one day (86400000 ms) switches to whole days, truncated, so
            // 1.5 days shows 1.
            roundToDays && timeInMillis > 86400000 -> {
                if (showRemainingText) {
                    AndroidStringResource.fromQuantity(
                        TimeResourceIds.resourceId,
                        (timeInMillis / 86400000).toInt()
                    )
                } else {
                    StringResource.fromString((timeInMillis / 86400000).toString())
                }
            }
            timeInMillis >= 0 -> {
                // Example: 3725500 ms becomes 3725 s, which is 1 hour, 2 minutes and 5 seconds,
                // formatted as 01:02:05. Hours are not capped at 24.
                var duration = timeInMillis / 1000
                val hours = duration / 3600
                duration -= hours * 3600
                val minutes = duration / 60
                duration -= minutes * 60
                val seconds = duration
                val format = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                StringResource.fromString(format)
            }
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        return@equals (other as? CountdownFlow)?.timeTickerEndTime == timeTickerEndTime
    }

    override fun hashCode(): Int {
        return timeTickerEndTime.hashCode()
    }
}
