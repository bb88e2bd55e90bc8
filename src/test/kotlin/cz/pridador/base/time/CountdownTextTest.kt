/*
 * Tests how CountdownFlow.getHumanTimeFromMillis turns remaining milliseconds into text, plain or
 * rounded to days.
 */
package cz.pridador.base.time

import android.app.Application
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownTextTest {

    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L

    @Test
    fun timeLeftIsHoursMinutesSecondsUncappedAndNullOncePassed() {
        val flow = CountdownFlow(0L)

        // 90,061,000 ms is 25 h, 1 min and 1 s: hours go past 24 rather than wrapping, a whole day
        // gives 24:00:00, and a negative value gives null.
        assertEquals(StringResource.fromString("25:01:01"), flow.getHumanTimeFromMillis(90_061_000))
        assertEquals(StringResource.fromString("24:00:00"), flow.getHumanTimeFromMillis(day))
        assertNull(flow.getHumanTimeFromMillis(-1))
    }

    @Test
    fun moreThanADayRoundsDownToWholeDaysWithTheRemainingText() {
        val context = RuntimeEnvironment.getApplication()

        // With roundToDays, 2 days and 5 ms round down to "2"; with showRemainingText too, a day
        // and 1 ms resolves through the context's resources to "1 day left".
        assertEquals("2", CountdownFlow(0L, roundToDays = true).getHumanTimeFromMillis(2 * day + 5)!!.resolve(context))
        assertEquals(
            "1 day left",
            CountdownFlow(0L, roundToDays = true, showRemainingText = true).getHumanTimeFromMillis(day + 1)!!.resolve(context),
        )
    }
}
