/*
 * Tests the real repository over a Ktor client whose OkHttp interceptor answers every request
 * locally, so no network is used. The interceptor records each request body and echoes the body's
 * commodityListType back as the type of the one list it returns. The test then checks two things:
 * the single body sent carries the product id and type, and the repository's result has the type
 * the server echoed.
 */
package cz.pridador.catalog.shoppinglist

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService
import cz.pridador.catalog.shoppinglist.repository.ShoppingListApiRepository
import formapi.FormService
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import javax.inject.Provider

class ShoppingListApiRepositoryTest {

    /**
     * Bodies of the requests in the order they were sent; the test expects exactly one.
     */
    private val sentBodies = mutableListOf<String>()

    /**
     * JSON of one list with the given id and type and no items; its name is "L" followed by the
     * id.
     */
    private fun list(id: Long, type: Int) = """{"id":$id,"name":"L$id","itemCount":1,"type":$type,"items":[],
        "shareUrlCanModify":null,"shareUrlCannotModify":null,"canModify":true,"totalPrice":null}"""

    private fun repository(): ShoppingListApiRepository {
        val client = HttpClient(OkHttp) {
            engine {
                addInterceptor { chain ->
                    val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                    sentBodies += body
                    // A missing commodityListType gives 0, so a returned type of 1 can only come
                    // from the field the repository sent.
                    val type = Json.parseToJsonElement(body).jsonObject["commodityListType"]?.jsonPrimitive?.int ?: 0
                    // A 200 answer built in place, wrapping list 7 in a "data" array.
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .header("Content-Type", "application/json")
                        .body("""{"data":[${list(7, type)}]}""".toResponseBody("application/json".toMediaType())).build()
                }
            }
            // Unknown keys are ignored, so JSON fields the models lack do not fail decoding.
            install(JsonFeature) { serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true }) }
            defaultRequest { contentType(ContentType.Application.Json) }
        }
        val forms = object : FormService {
            // Any form submission throws, so the test fails if adding a product goes through a
            // form.
            override suspend fun <T> submitForm(form: Form, handler: suspend (HttpStatement) -> T): T = error("no forms here")
        }
        return ShoppingListApiRepository(Provider { ShoppingListKtorService(client) }, forms)
    }

    @Test
    fun addingAProductToAListTypeSendsThatTypeAndReturnsTheListOfIt() {
        val added = runBlocking { repository().addProduct(productId = 42, type = 1) }

        val sent = Json.parseToJsonElement(sentBodies.single()).jsonObject
        assertEquals(42, sent["productId"]!!.jsonPrimitive.int)
        assertEquals(1, sent["commodityListType"]!!.jsonPrimitive.int)
        // The type comes from the interceptor's echo of the sent field.
        assertEquals(1, added.type)
    }
}
