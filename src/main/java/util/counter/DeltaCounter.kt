package util.counter

/**
 * A simple mutable integer counter.
 * Provides `+=` operator for incrementing.
 */
data class DeltaCounter(
    var count: Int = 0
) {

    /**
     * Increment counter by [delta].
     */
    inline operator fun plusAssign(delta: Int) {
        // No overflow check: past Int.MAX_VALUE the count wraps negative.
        count += delta
    }
}
