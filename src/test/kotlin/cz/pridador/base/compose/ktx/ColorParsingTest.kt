/*
 * Checks hex string to Color parsing: a leading # is optional, six digits are opaque and eight are
 * ARGB.
 */
package cz.pridador.base.compose.ktx

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

class ColorParsingTest {

    @Test
    fun sixDigitsAreOpaqueEightAreArgbOtherLengthsFallBack() {
        assertEquals(Color(0xFFFF0000), "FF0000".toColor())
        assertEquals(Color(0x80FF0000), "#80FF0000".toColor())
        // Bad input gives the fallback that is passed in, or null when none is given.
        assertEquals(null, "#FFF".toColor())
        assertEquals(Color.Blue, "12345".toColor(Color.Blue))
        assertEquals(Color.Blue, "#GG0000".toColor(Color.Blue))
    }
}
