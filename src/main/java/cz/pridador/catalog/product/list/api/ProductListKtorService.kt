/*
 * Wraps a set of catalogue REST endpoints as suspend calls on the HttpClient inherited from
 * BaseApi, and each call returns the response received as its declared model type. GET calls build
 * a path and query parameters, while POST calls send a request object as the body. Every method
 * repeats one error path: on ClientRequestException it reads the error body once, looks up a
 * status-code mapper list, then tries to decode an ErrorMessageResponse and throws what
 * statusCodeToException builds. The methods share nothing but the client, so they can be called in
 * any order.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.product.list.model.param.request.HierarchicalFilter
import cz.pridador.catalog.product.list.model.param.response.CityBranches
import cz.pridador.catalog.product.list.model.param.response.HierarchicalParamList
import cz.pridador.catalog.product.list.model.param.response.ParamList
import cz.pridador.catalog.product.list.model.product.request.ProductFilter
import cz.pridador.catalog.product.list.model.product.request.ProductFilterParams
import cz.pridador.catalog.product.list.model.product.response.CategoryList
import cz.pridador.catalog.product.list.model.product.response.ProductList
import cz.pridador.catalog.product.list.model.product.response.ProductPackList
import cz.pridador.catalog.product.list.model.product.response.SearchList
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The constructor argument is not a property; it goes to BaseApi, and the methods reach it as
 * httpClient.
 */
class ProductListKtorService(
    httpClient: HttpClient
) : BaseApi(httpClient) {

    /**
     * latitude defaults to null but longitude has no default, so callers must still pass
     * longitude, possibly as null. Ktor's parameter() skips null values, so a null coordinate is
     * left out of the query; with both null the request carries no coordinates.
     */
    suspend fun getCityBranches(latitude: Double? = null, longitude: Double?): CityBranches {
        // Each pair holds a status code and an optional factory taking (status description, body).
        // The list is built empty here, so the lookup below finds nothing and control reaches the
        // generic mapping.
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        // Only ClientRequestException is handled here; any other failure, such as a network or
        // deserialization error, propagates unchanged.
        try {
            return httpClient.get("/api/branches/v1/cityBranches") {
                parameter("latitude", latitude)
                parameter("longitude", longitude)
            }
        } catch (e: ClientRequestException) {
            // Map the HTTP error to a repository exception, preferring a mapper registered for the status code
            val body = e.response.readText()
            // firstOrNull stops at the first pair whose code matches. If that pair's factory is
            // null, nothing is thrown here and the generic path runs, even if a later pair has the
            // same code.
            mapperToRepositoryException
                .firstOrNull { (statusCode) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            // ignoreUnknownKeys lets an error body carrying fields that ErrorMessageResponse lacks
            // still decode.
            val json = Json { ignoreUnknownKeys = true }
            // runCatching turns a non-JSON, empty or mismatched body into null instead of raising
            // a second exception that would hide the HTTP error.
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            // The message falls back step by step. A 404 whose body decodes with message "x" gives
            // statusCodeToException(404, "x"). A plain-text 404 body gives
            // statusCodeToException(404, "Not Found"), taken from the status description.
            throw statusCodeToException(e.response.status.value, error?.message ?: e.response.status.description)
        }
    }

    suspend fun getCommodityGroup(url: String): ProductPackList {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            // url is used exactly as the caller passes it; no path is added here.
            return httpClient.get(url)
        } catch (e: ClientRequestException) {
            // Map the HTTP error to a repository exception, preferring a mapper registered for the status code
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            val json = Json { ignoreUnknownKeys = true }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(e.response.status.value, error?.message ?: e.response.status.description)
        }
    }

    /**
     * Same shape as getCommodityGroup: a GET on the caller's url received as ProductPackList, with
     * identical error mapping.
     */
    suspend fun getPack(url: String): ProductPackList {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.get(url)
        } catch (e: ClientRequestException) {
            // Map the HTTP error to a repository exception, preferring a mapper registered for the status code
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            val json = Json { ignoreUnknownKeys = true }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(e.response.status.value, error?.message ?: e.response.status.description)
        }
    }

    suspend fun getParams(
        categoryId: Int,
        categoryType: String,
        categoryTypeId: Int,
        search: String? = null
    ): ParamList {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            // categoryId becomes a path segment and the rest become query parameters. For example,
            // categoryId 12, type "x", typeId 3 and no search give
            // /services/restservice.svc/v2/params/12?type=x&typeId=3.
            return httpClient.get("/services/restservice.svc/v2/params/${categoryId}") {
                parameter("type", categoryType)
                parameter("typeId", categoryTypeId)
                // A null search leaves the parameter off instead of sending an empty value.
                parameter("search", search)
            }
        } catch (e: ClientRequestException) {
            // Map the HTTP error to a repository exception, preferring a mapper registered for the status code
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            val json = Json { ignoreUnknownKeys = true }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(e.response.status.value, error?.message ?: e.response.status.description)
        }
    }

    suspend fun getSubcategories(
        categoryId: Int,
        categoryType: String,
        categoryTypeId: Int
    ): CategoryList {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            // This endpoint takes the type and type id under the names t and p. For example,
            // categoryId 12, type "x" and typeId 3 give
            // /services/restservice.svc/v1/category/12?t=x&p=3.
            return httpClient.get("/services/restservice.svc/v1/category/${categoryId}") {
                parameter("t", categoryType)
                parameter("p", categoryTypeId)
            }
        } catch (e: ClientRequestException) {
            // Map the HTTP error to a repository exception, preferring a mapper registered for the status code
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            val json = Json { ignoreUnknownKeys = true }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(e.response.status.value, error?.message ?: e.response.status.description)
        }
    }

    /**
     * The caller supplies the full target url; only the filter object travels in the body.
     */
    suspend fun productsInCategory(url: String, request: ProductFilter): ProductList {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post(url) {
                // Here body is the request builder's property holding the outgoing object. In the
                // catch block body is a local String holding the error response text.
                body = request
            }
        } catch (e: ClientRequestException) {
            // Map the HTTP error to a repository exception, preferring a mapper registered for the status code
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            val json = Json { ignoreUnknownKeys = true }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(e.response.status.value, error?.message ?: e.response.status.description)
        }
    }

    suspend fun search(searchFilterParams: ProductFilterParams): SearchList {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            // Search posts to a fixed endpoint with the filter params object as the body and
            // receives a SearchList.
            return httpClient.post("/services/restservice.svc/v5/search") {
                body = searchFilterParams
            }
        } catch (e: ClientRequestException) {
            // Map the HTTP error to a repository exception, preferring a mapper registered for the status code
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            val json = Json { ignoreUnknownKeys = true }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(e.response.status.value, error?.message ?: e.response.status.description)
        }
    }

    suspend fun setHierarchicalFilterParam(hierarchicalFilter: HierarchicalFilter): HierarchicalParamList {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            // Posts the filter and returns the HierarchicalParamList from the response; nothing
            // from it is kept in this class.
            return httpClient.post("/services/restservice.svc/v1/hierarchicalFilter") {
                body = hierarchicalFilter
            }
        } catch (e: ClientRequestException) {
            // Map the HTTP error to a repository exception, preferring a mapper registered for the status code
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            val json = Json { ignoreUnknownKeys = true }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            // Every catch block ends in a throw, so a caught client error never turns into a
            // returned value.
            throw statusCodeToException(e.response.status.value, error?.message ?: e.response.status.description)
        }
    }
}
