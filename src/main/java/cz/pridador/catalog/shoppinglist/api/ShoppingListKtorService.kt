/*
 * Wraps the shopping-list REST endpoints behind suspend functions that issue GET or POST requests
 * through the inherited HttpClient and return the decoded response. Each method follows the same
 * path: it sends the request and returns the body on success. If Ktor raises
 * ClientRequestException for a client-error status, it reads the error body and converts the
 * failure into an exception. That conversion first checks a per-method table of status-specific
 * factories, then falls back to statusCodeToException using a parsed server message or the status
 * description. No state is shared between calls, so the methods can be called in any order.
 */
package cz.pridador.catalog.shoppinglist.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.shoppinglist.model.request.AddProduct
import cz.pridador.catalog.shoppinglist.model.request.CreateShoppingList
import cz.pridador.catalog.shoppinglist.model.request.DeleteProduct
import cz.pridador.catalog.shoppinglist.model.request.DeleteShoppingList
import cz.pridador.catalog.shoppinglist.model.request.MoveProduct
import cz.pridador.catalog.shoppinglist.model.request.RenameShoppingList
import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Takes the client only to hand it to BaseApi; every request below goes through the httpClient
 * exposed by that base class.
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "CanBeVal", "RedundantSuspendModifier")
class ShoppingListKtorService(
    httpClient: HttpClient
) : BaseApi(httpClient) {

    /**
     * Fetches all lists, optionally filtered by type; Ktor's parameter() skips null values, so the
     * default omits the query parameter entirely.
     */
    suspend fun getShoppingLists(
        type: Int? = null,
    ): ShoppingLists {
        // Maps a status code to a factory that builds a throwable from (status description, body
        // text). The first entry whose code matches is thrown before generic mapping; an entry
        // with a null factory falls through to it.
        val items = listOf<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.get<ShoppingLists>("/services/restservice.svc/v1/getCommodityLists") {
                parameter("type", type)
            }
        } catch (e: ClientRequestException) {
            // The body is read once here, so both the table lookup and the JSON parse below reuse
            // this string.
            val bodyString = e.response.readText()
            items.find { it.first == e.response.status.value }?.second?.let { throw it(e.response.status.description, bodyString) }
            // ignoreUnknownKeys lets an error body carrying extra fields still decode into
            // ErrorMessageResponse.
            val json = Json {
                prettyPrint = true
                ignoreUnknownKeys = true
            }
            // Any parse failure, such as an HTML or empty body, becomes null instead of masking
            // the original HTTP error.
            val errorBody = runCatching { json.decodeFromString<ErrorMessageResponse>(bodyString) }.getOrNull()
            // Prefers the server's message over the generic status text. For example, a 404 with
            // an unparseable body yields statusCodeToException(404, "Not Found"). Only
            // ClientRequestException is translated; any other exception propagates unchanged.
            throw statusCodeToException(e.response.status.value, errorBody?.message ?: e.response.status.description)
        }
    }

    /**
     * Fetches one list by id, interpolated into the path. The result is still the ShoppingLists
     * wrapper, with the same error handling as getShoppingLists.
     */
    suspend fun getShoppingList(
        listId: Long,
    ): ShoppingLists {
        val items = listOf<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.get<ShoppingLists>("/services/restservice.svc/v1/getCommodityLists/$listId")
        } catch (e: ClientRequestException) {
            val bodyString = e.response.readText()
            items.find { it.first == e.response.status.value }?.second?.let { throw it(e.response.status.description, bodyString) }
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            val errorBody = runCatching { json.decodeFromString<ErrorMessageResponse>(bodyString) }.getOrNull()
            throw statusCodeToException(e.response.status.value, errorBody?.message ?: e.response.status.description)
        }
    }

    /**
     * Posts the creation request object as the body and returns the server's ShoppingLists
     * response.
     */
    suspend fun createShoppingList(
        body: CreateShoppingList,
    ): ShoppingLists {
        val items = listOf<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<ShoppingLists>("/services/restservice.svc/v1/createCommodityList") {
                this.body = body
            }
        } catch (e: ClientRequestException) {
            val bodyString = e.response.readText()
            items.find { it.first == e.response.status.value }?.second?.let { throw it(e.response.status.description, bodyString) }
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            val errorBody = runCatching { json.decodeFromString<ErrorMessageResponse>(bodyString) }.getOrNull()
            throw statusCodeToException(e.response.status.value, errorBody?.message ?: e.response.status.description)
        }
    }

    /**
     * Returns the raw HttpResponse rather than a decoded model, so callers inspect the status or
     * body themselves. Client-error statuses still arrive as exceptions.
     */
    suspend fun deleteShoppingList(
        body: DeleteShoppingList,
    ): HttpResponse {
        val items = listOf<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<HttpResponse>("/services/restservice.svc/v1/deleteCommodityList") {
                this.body = body
            }
        } catch (e: ClientRequestException) {
            val bodyString = e.response.readText()
            items.find { it.first == e.response.status.value }?.second?.let { throw it(e.response.status.description, bodyString) }
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            val errorBody = runCatching { json.decodeFromString<ErrorMessageResponse>(bodyString) }.getOrNull()
            throw statusCodeToException(e.response.status.value, errorBody?.message ?: e.response.status.description)
        }
    }

    /**
     * Product endpoints use the v2 path, unlike the list endpoints, which use v1. Each returns
     * ShoppingLists as decoded from the server's reply.
     */
    suspend fun addProduct(
        body: AddProduct,
    ): ShoppingLists {
        val items = listOf<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<ShoppingLists>("/services/restservice.svc/v2/addCommodityToList") {
                this.body = body
            }
        } catch (e: ClientRequestException) {
            val bodyString = e.response.readText()
            items.find { it.first == e.response.status.value }?.second?.let { throw it(e.response.status.description, bodyString) }
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            val errorBody = runCatching { json.decodeFromString<ErrorMessageResponse>(bodyString) }.getOrNull()
            throw statusCodeToException(e.response.status.value, errorBody?.message ?: e.response.status.description)
        }
    }

    /**
     * Removes a product via a POST to the v2 delete endpoint; errors are converted the same way as
     * in the other methods.
     */
    suspend fun deleteProduct(
        body: DeleteProduct,
    ): ShoppingLists {
        val items = listOf<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<ShoppingLists>("/services/restservice.svc/v2/deleteCommodityFromList") {
                this.body = body
            }
        } catch (e: ClientRequestException) {
            val bodyString = e.response.readText()
            items.find { it.first == e.response.status.value }?.second?.let { throw it(e.response.status.description, bodyString) }
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            val errorBody = runCatching { json.decodeFromString<ErrorMessageResponse>(bodyString) }.getOrNull()
            throw statusCodeToException(e.response.status.value, errorBody?.message ?: e.response.status.description)
        }
    }

    /**
     * Moves a product between lists; the MoveProduct body carries what the server needs for the
     * move.
     */
    suspend fun moveProduct(
        body: MoveProduct,
    ): ShoppingLists {
        val items = listOf<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<ShoppingLists>("/services/restservice.svc/v2/moveCommodityToList") {
                this.body = body
            }
        } catch (e: ClientRequestException) {
            val bodyString = e.response.readText()
            items.find { it.first == e.response.status.value }?.second?.let { throw it(e.response.status.description, bodyString) }
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            val errorBody = runCatching { json.decodeFromString<ErrorMessageResponse>(bodyString) }.getOrNull()
            throw statusCodeToException(e.response.status.value, errorBody?.message ?: e.response.status.description)
        }
    }


    /**
     * Like deleteShoppingList, this returns the undecoded HttpResponse, leaving success checks
     * beyond client-error exceptions to the caller.
     */
    suspend fun renameShoppingList(
        body: RenameShoppingList,
    ): HttpResponse {
        val items = listOf<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<HttpResponse>("/services/restservice.svc/v1/renameCommodityList") {
                this.body = body
            }
        } catch (e: ClientRequestException) {
            val bodyString = e.response.readText()
            items.find { it.first == e.response.status.value }?.second?.let { throw it(e.response.status.description, bodyString) }
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            val errorBody = runCatching { json.decodeFromString<ErrorMessageResponse>(bodyString) }.getOrNull()
            throw statusCodeToException(e.response.status.value, errorBody?.message ?: e.response.status.description)
        }
    }

}
