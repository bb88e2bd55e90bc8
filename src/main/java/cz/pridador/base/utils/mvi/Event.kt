package cz.pridador.base.utils.mvi

import atomic.ConsumableFlag

/**
 * Represents an event that can either contain a value or be used as a simple trigger.
 * Events are designed to be consumed only once, ensuring they are not processed multiple times.
 *
 * @param value The value of the event. This can be `null` if the event is used as a trigger.
 */
class Event<out T>(val value: T? = null) {

    /**
     * Only the first read of asEvent returns the value; later reads return null.
     */
    private val consumedFlag = ConsumableFlag(false)

    /**
     * Returns the event value if it has not been consumed yet.
     * If the event has already been consumed, returns `null`.
     */
    val asEvent: T?
        get() = if (consumedFlag.compareAndSet(false, true)) value else null

    /**
     * Indicates whether the event has been consumed.
     * @return `true` if the event has been consumed, otherwise `false`.
     */
    val consumed: Boolean get() = consumedFlag.value

    /**
     * Reads the flag without consuming, so logging an event leaves it deliverable.
     */
    override fun toString() = "EventWithValue($value, consumed=${consumedFlag.value})"
}
