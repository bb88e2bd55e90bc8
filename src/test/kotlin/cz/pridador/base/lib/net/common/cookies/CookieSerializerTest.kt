/*
 * Round-trips one cookie through CookieSerializer.encode and decode, then checks that its name,
 * value, expiry, domain, path and secure flag come back and that it still matches only its own
 * host.
 */
package cz.pridador.base.lib.net.common.cookies

import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.util.date.GMTDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CookieSerializerTest {

    @Test
    fun persistedCookieReadsBackWithItsFieldsAndHostOnlyFlag() {
        val url = Url("https://shop.example.com/account/orders")
        // The asserts below expect fillDefaults to take the domain and path from url. The value
        // holds '=' and ';', so the encoding must keep them intact.
        val cookie = fillDefaults(
            Cookie(name = "VZTX", value = "a=b;c", expires = GMTDate(1_900_000_000_000), secure = true),
            url,
        )

        val decoded = CookieSerializer.decode(CookieSerializer.encode(cookie))

        assertEquals("VZTX", decoded.name)
        assertEquals("a=b;c", decoded.value)
        assertEquals(1_900_000_000_000, decoded.expires?.timestamp)
        assertEquals("shop.example.com", decoded.domain)
        assertEquals("/account/orders", decoded.path)
        assertTrue(decoded.secure)
        assertTrue(decoded.matches(url))
        // host-only: not sent to a subdomain
        assertFalse(decoded.matches(Url("https://www.shop.example.com/account/orders")))
    }
}
