/*
 * Checks the URI and flow helpers of this package against fixed inputs. The Uri cases cover
 * percent-encoding, query parameters, path segments and the last segment. The final case collects
 * debounceOrDistinct inside runBlocking so that its timing runs to completion.
 */
package cz.pridador.base.utils.ktx

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UriEncodingTest {

    @Test
    fun encodingEscapesAllButUnreservedAndAllowedCharactersAsUtf8() {
        // The space becomes %20, é becomes its two UTF-8 bytes escaped one by one, and the slash
        // is escaped because no allowed characters are passed.
        assertEquals("a%20b%C3%A9%2Fc", Uri.encode("a bé/c"))
        // With "/" passed as allowed, the slash stays literal while the space is still escaped.
        assertEquals("a%20b/c", Uri.encode("a b/c", "/"))
        // A null input gives null rather than an empty string.
        assertEquals(null, Uri.encode(null))
    }

    @Test
    fun queryParameterLosesOneLeadingEqualsSignAndPathSegmentsSkipEmptyOnes() {
        // The query value is "=12345", which is the raw text after the first equals sign. The path
        // holds an empty segment between the double slash and another after the trailing slash.
        val uri = Uri.fromString("https://shop.example/a//b/?key==12345&other=x")

        // One more leading equals sign is dropped, so only the digits remain.
        assertEquals("12345", uri.getQueryParameter("key"))
        // Both empty segments are left out, so only the two named ones remain.
        assertEquals(listOf("a", "b"), uri.getPathSegments())
    }

    @Test
    fun aUriWithOnlyAHostHasNoLastPathSegment() {
        assertNull(Uri.fromString("https://shop.example").lastPathSegment())
    }

    @Test
    fun debounceOrDistinctSendsTheHeldValueOnceMoreWhenTheUpstreamEndsDuringTheWait() = runBlocking {
        val upstream = flow {
            emit(1)
            delay(50)
        }

        // The upstream emits 1 and ends after 50 ms, well inside the 1000 ms wait, and the
        // collected list holds 1 twice.
        assertEquals(listOf(1, 1), upstream.debounceOrDistinct(1_000).toList())
    }
}
