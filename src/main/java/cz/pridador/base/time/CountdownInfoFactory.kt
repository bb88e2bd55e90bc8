/*
 * Builds the countdown for an event that has a start and an end. Before the start, it counts down
 * to the start with the before-start text. After that, it counts down to the end with the
 * before-end text. Once the end has passed, it returns the end countdown with null text.
 */
package cz.pridador.base.time

import cz.pridador.base.time.model.CountdownInfo
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

internal class CountdownInfoFactory {

    private fun getCountdownText(
            startTime: Long,
            endTime: Long,
            beforeStartTextResId: Int,
            beforeEndTextResId: Int
    ): StringResource? = when {
        startTime.isFutureTime() -> AndroidStringResource.fromInt(beforeStartTextResId)
        endTime.isFutureTime() -> AndroidStringResource.fromInt(beforeEndTextResId)
        else -> null
    }

    fun getCountdownInfo(
            startTime: Long,
            endTime: Long,
            beforeStartTextResId: Int,
            beforeEndTextResId: Int,
    ): CountdownInfo {
        // A start time of zero or less counts as past, so the countdown goes straight to the end.
        val counterTime = if (startTime.isFutureTime()) {
            startTime
        } else {
            endTime
        }
        return CountdownInfo(
                CountdownFlow(counterTime),
                CountdownInfoFactory().getCountdownText(startTime, endTime, beforeStartTextResId , beforeEndTextResId)
        )
    }
}
