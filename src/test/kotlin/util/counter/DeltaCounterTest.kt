/*
 * Checks that += adds signed deltas (3 then -1 gives 2) and that adding 1 to Int.MAX_VALUE wraps
 * to Int.MIN_VALUE.
 */
package util.counter

import org.junit.Assert.assertEquals
import org.junit.Test

class DeltaCounterTest {

    @Test
    fun plusAssignAddsDeltasAndWrapsPastIntMax() {
        val counter = DeltaCounter()
        counter += 3
        counter += -1
        assertEquals(DeltaCounter(2), counter)

        val top = DeltaCounter(Int.MAX_VALUE)
        top += 1
        assertEquals(Int.MIN_VALUE, top.count)
    }
}
