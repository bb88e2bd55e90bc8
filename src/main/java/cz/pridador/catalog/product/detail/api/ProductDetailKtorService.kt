/*
 * Wraps five backend endpoints for product detail behind suspend functions. Four return a decoded
 * model and the device comparison call returns the raw response. Each method runs one Ktor request
 * inside a try expression, so a successful call's value is the method's result. On a
 * ClientRequestException, every method repeats the same recovery: read the error body once, check
 * a per-status mapper list, try to parse an ErrorMessageResponse, then throw what
 * statusCodeToException builds.
 */
package cz.pridador.catalog.product.detail.api

import cz.pridador.base.repository.utils.RepositoryException
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.product.detail.model.general.response.ProductDetailData
import cz.pridador.catalog.product.detail.model.promo.response.ShowroomBranches
import cz.pridador.catalog.product.detail.model.related.response.ProductDetailAlternatives
import cz.pridador.catalog.product.detail.model.variant.request.ProductVariantGroup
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
 * Remote calls for product detail data. A [ClientRequestException] is turned into a repository exception,
 * using the message from the error body when it can be parsed.
 */
class ProductDetailKtorService(
    httpClient: HttpClient,
) : BaseApi(
    httpClient
) {
    /**
     * Fetches one product's detail; productId goes into the path, e.g. 42 gives
     * .../v13/product/42.
     */
    suspend fun getProductDetail(
        productId: Int,
        isElectronicContentOnly: Boolean?,
    ): cz.pridador.catalog.product.detail.model.general.response.ProductDetailData = try {
        httpClient.get<cz.pridador.catalog.product.detail.model.general.response.ProductDetailData>(
            "/services/restservice.svc/v13/product/$productId"
        ) {
            // Ktor's parameter skips null values, so a null flag omits electronicContentOnly
            // entirely, while true or false is sent as text.
            parameter("electronicContentOnly", isElectronicContentOnly)
        }
    } catch (e: ClientRequestException) {
        // No status code has its own exception mapping here
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        // Ktor's response validation raises ClientRequestException for 4xx statuses; 5xx statuses
        // raise ServerResponseException, which this catch does not handle.
        val response = e.response
        // The body is read once into a string because both the mapper and the JSON parse below
        // need it.
        val body = response.readText()
        // The list is empty, so this lookup finds nothing and control always reaches the parse. An
        // entry for, say, 404 would instead throw its own Throwable built from the status text and
        // raw body.
        mapperToRepositoryException.firstOrNull { it.first == response.status.value }?.second?.let {
            throw it(response.status.description, body)
        }
        // runCatching turns any decode failure, such as a plain-text or empty body, into null
        // rather than a second exception.
        val errorMessageResponse = kotlin.runCatching {
            // Extra fields in the error JSON are ignored, loosely formatted JSON is accepted, and
            // absent nullable fields decode as null.
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }.decodeFromString<ErrorMessageResponse>(body)
        }.getOrNull()
        // The message falls back to the status description, e.g. "Not Found" for 404, when the
        // body gave none.
        throw statusCodeToException(
            response.status.value,
            errorMessageResponse?.message ?: response.status.description
        )
    }

    /**
     * Posts the selected variant group and yields the same ProductDetailData type as
     * getProductDetail.
     */
    suspend fun getProductVariant(
        variant: ProductVariantGroup,
    ): cz.pridador.catalog.product.detail.model.general.response.ProductDetailData = try {
        httpClient.post<cz.pridador.catalog.product.detail.model.general.response.ProductDetailData>(
            "/services/restservice.svc/v2/productVariant"
        ) {
            body = variant
        }
    } catch (e: ClientRequestException) {
        // No status code has its own exception mapping here
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        val response = e.response
        val body = response.readText()
        // Same empty mapper as in getProductDetail, so this check never throws.
        mapperToRepositoryException.firstOrNull { it.first == response.status.value }?.second?.let {
            throw it(response.status.description, body)
        }
        val errorMessageResponse = kotlin.runCatching {
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }.decodeFromString<ErrorMessageResponse>(body)
        }.getOrNull()
        throw statusCodeToException(
            response.status.value,
            errorMessageResponse?.message ?: response.status.description
        )
    }

    /**
     * Loads showroom branches from a URL the caller supplies whole, so no path is built here.
     */
    suspend fun getShowroomBranchList(url: String): ShowroomBranches = try {
        httpClient.get<ShowroomBranches>(url)
    } catch (e: ClientRequestException) {
        // No status code has its own exception mapping here
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        val response = e.response
        val body = response.readText()
        mapperToRepositoryException.firstOrNull { it.first == response.status.value }?.second?.let {
            throw it(response.status.description, body)
        }
        // A parse failure yields null, and the status description is then used, as in
        // getProductDetail.
        val errorMessageResponse = kotlin.runCatching {
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }.decodeFromString<ErrorMessageResponse>(body)
        }.getOrNull()
        throw statusCodeToException(
            response.status.value,
            errorMessageResponse?.message ?: response.status.description
        )
    }

    /**
     * Loads alternatives for a product; productId is interpolated into the v1 path.
     */
    suspend fun getAlternatives(
        productId: Int,
    ): ProductDetailAlternatives = try {
        httpClient.get<ProductDetailAlternatives>("/services/restservice.svc/v1/alternatives/$productId")
    } catch (e: ClientRequestException) {
        // No status code has its own exception mapping here
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        val response = e.response
        val body = response.readText()
        mapperToRepositoryException.firstOrNull { it.first == response.status.value }?.second?.let {
            throw it(response.status.description, body)
        }
        val errorMessageResponse = kotlin.runCatching {
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }.decodeFromString<ErrorMessageResponse>(body)
        }.getOrNull()
        throw statusCodeToException(
            response.status.value,
            errorMessageResponse?.message ?: response.status.description
        )
    }

    @Throws(RepositoryException::class)
    suspend fun getBetterDeviceComparation(
        deviceName: String,
        modelName: String,
        productId: Int,
        deviceStorageInGb: Int,
    ): HttpResponse = try {
        // Returns the raw HttpResponse, so the caller must read and decode the comparison body
        // itself.
        httpClient.get<HttpResponse>("/api/shared/v1/betterDevice") {
            parameter("deviceName", deviceName)
            parameter("modelName", modelName)
            // productId is sent under the name lookingCommodityId, and storage is a whole number
            // of gigabytes, e.g. deviceStorage=128.
            parameter("lookingCommodityId", productId)
            parameter("deviceStorage", deviceStorageInGb)
        }
    } catch (e: ClientRequestException) {
        // No status code has its own exception mapping here
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        val response = e.response
        val body = response.readText()
        mapperToRepositoryException.firstOrNull { it.first == response.status.value }?.second?.let {
            throw it(response.status.description, body)
        }
        val errorMessageResponse = kotlin.runCatching {
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }.decodeFromString<ErrorMessageResponse>(body)
        }.getOrNull()
        // Like the other methods, this catch always ends in a throw, so it never supplies a value
        // for the try expression.
        throw statusCodeToException(
            response.status.value,
            errorMessageResponse?.message ?: response.status.description
        )
    }
}
