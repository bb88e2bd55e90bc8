/*
 * Checks how SuggestApiRepository maps the suggest response. It uses a real Ktor client whose
 * OkHttp interceptor answers every request with the fixed JSON body, so the mapping runs on a
 * known input. Each section is checked for its position index, the search term it carries, and the
 * history flag that depends on whether the term is empty.
 */
package cz.pridador.catalog.search

import cz.pridador.catalog.search.api.SuggestApiRepository
import cz.pridador.catalog.search.api.SuggestKtorService
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import javax.inject.Provider

class SuggestMappingTest {

    /**
     * The producers section is empty, so the mapping must accept a section with no items.
     */
    private val body = """{"suggestions":[{"phrase":"tv"},{"phrase":"tv stand"}],
        "categories":[{"name":"TVs","imgUrl":null,"meta":{"href":"cat/1"}}],
        "commodities":[{"id":42,"name":"TV 55","imgUrl":"i.png"}],
        "producers":[],"articles":[{"title":"Choosing a TV","url":"a/1"}]}"""

    private fun repository(): SuggestApiRepository {
        val client = HttpClient(OkHttp) {
            engine {
                // The interceptor never calls proceed, so every request, for any term, gets the
                // same 200 response without reaching the network.
                addInterceptor { chain ->
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .header("Content-Type", "application/json")
                        .body(body.toResponseBody("application/json".toMediaType())).build()
                }
            }
            // With ignoreUnknownKeys, fields the models lack are skipped instead of failing the
            // parse.
            install(JsonFeature) { serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true }) }
        }
        // The Provider builds a new service on each get, all of them on the same stubbed client.
        return SuggestApiRepository(Provider { SuggestKtorService(client) })
    }

    @Test
    fun eachSectionIsMappedWithItsPositionAndPhrasesOfAnEmptyTermAreHistory() {
        val suggest = runBlocking { repository().loadSuggest("tv").first() }

        // Each phrase gets its position in the response: tv 0, tv stand 1.
        assertEquals(listOf("tv" to 0, "tv stand" to 1), suggest.phrases.map { it.phrase to it.index })
        assertEquals(listOf(false, false), suggest.phrases.map { it.isHistoryItem })
        // With an empty term, the same phrases are all marked as history items.
        assertEquals(listOf(true, true), runBlocking { repository().loadSuggest("").first() }.phrases.map { it.isHistoryItem })
        assertEquals("cat/1", suggest.categories.single().meta.href)
        assertEquals(42, suggest.products.single().product.id)
        assertEquals(listOf("Choosing a TV" to 0), suggest.articles.map { it.title to it.index })
        // Each article carries the term it was found for.
        assertEquals("tv", suggest.articles.single().searchTerm)
    }
}
