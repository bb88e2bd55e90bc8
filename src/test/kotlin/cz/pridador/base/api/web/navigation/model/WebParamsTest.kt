/*
 * Checks that WebParams keeps its style subtype and its values through a JSON round trip.
 */
package cz.pridador.base.api.web.navigation.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WebParamsTest {

    @Test
    fun aPageWithoutNavigationKeepsItsStyleThroughJson() {
        val params = WebParams(WebParams.WebRequest.Load("https://example.com/cashback"), WebParams.Style.WithoutNavigation("Cashback"))

        val style = Json.decodeFromString(WebParams.serializer(), Json.encodeToString(WebParams.serializer(), params)).style

        // The decoded style must still be WithoutNavigation, keep its title and report no option
        // menu.
        assertTrue(style is WebParams.Style.WithoutNavigation)
        assertEquals("Cashback", style.title)
        assertFalse(style.hasOptionMenu)
    }
}
