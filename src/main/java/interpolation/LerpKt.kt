package interpolation

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Linearly interpolates between [start] and [stop] with [fraction] fraction between them.
 */
fun lerp(
    start: Int,
    stop: Int,
    fraction: Float
): Int {
    // Rounds half up, so lerp(10, 20, 0.25f) gives 10 + round(2.5) = 13.
    return start + ((stop - start).toDouble() * fraction).roundToInt()
}

/**
 * Linearly interpolates between [start] and [stop] with [fraction] fraction between them.
 */
fun lerp(
    start: Long,
    stop: Long,
    fraction: Float
): Long {
    return start + ((stop - start).toDouble() * fraction).roundToLong()
}

/**
 * Linearly interpolates between [start] and [stop] with [fraction] fraction between them.
 */
fun lerp(
    start: Float,
    stop: Float,
    fraction: Float
): Float {
    // For finite inputs, fraction 0 gives start and 1 gives stop.
    return (1 - fraction) * start + fraction * stop
}
