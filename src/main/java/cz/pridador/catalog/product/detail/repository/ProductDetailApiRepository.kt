/*
 * Implements the product detail repository on top of a Ktor service and form submissions, turning
 * responses into ProductDetail, AppAction, Product and ViewerProductInfo values. loadProduct
 * reloads the detail once at start and again on each discussion or review update, and drops any
 * request still running when a new signal arrives. Both form submissions turn a
 * ClientRequestException into AlzaApiException when the error body holds a non-empty message.
 * Alternatives are cached per product id in one mutable field that every collection reads and
 * writes. Services are fetched from their Providers at call time.
 */
package cz.pridador.catalog.product.detail.repository

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.detail.misc.navigation.model.DeviceParams
import cz.pridador.base.repository.utils.ApiRepositoryException
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.api.ProductDetailKtorService
import cz.pridador.catalog.product.detail.di.FeatureFlags
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.response.ProductDetailData
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.detail.model.variant.request.ProductVariantGroup
import cz.pridador.catalog.product.model.data.ViewerProductInfo
import cz.pridador.catalog.product.model.response.ProductUserInfo
import discussionapi.DiscussionApiProvider
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.action2.toData
import reviews.ReviewUpdatesSource

class ProductDetailApiRepository(
    private val service: javax.inject.Provider<ProductDetailKtorService>,
    private val formService: javax.inject.Provider<FormService>,
    private val discussionApiProvider: DiscussionApiProvider,
    private val reviewApiProvider: ReviewUpdatesSource,
    private val detailConfig: FeatureFlags,
) : ProductDetailRepository {

    // Last loaded alternatives together with the product id they belong to
    private var cachedAlternatives: Pair<Int, List<Product>>? = null

    /**
     * Merges the discussion and review update streams into one trigger stream, and each trigger
     * runs a full detail request, so a changed discussion or review brings a fresh ProductDetail.
     */
    override fun loadProduct(args: ProductDetailParams): Flow<ProductDetail> {
        return merge(discussionApiProvider.discussionsUpdate(), reviewApiProvider.reviewsUpdate())
            .onStart {
                // Seeds the trigger stream so the first load starts on collection instead of
                // waiting for an update.
                emit(Unit)
            }
            .transformLatest {
                emitAll(
                    flow {
                        // WithId calls the detail endpoint by id, while WithMeta submits a form
                        // built from the navigation meta, and both yield a ProductDetailData.
                        val response = when (args) {
                            is ProductDetailParams.WithId -> {
                                // The electronic-content flag is sent as true when enabled and as
                                // null otherwise, never as false.
                                service.get().getProductDetail(
                                    productId = args.productId,
                                    isElectronicContentOnly = if (detailConfig.isElectronicContentOnly) true else null,
                                )
                            }
                            is ProductDetailParams.WithMeta -> {
                                formService.get().submitForm(
                                    form = Form(
                                        meta = args.meta,
                                        values = if (detailConfig.isElectronicContentOnly) {
                                            // With the flag on, the form holds exactly one boolean
                                            // value named electronicContentOnly; otherwise its
                                            // value list is empty.
                                            listOf(
                                                Value.BooleanValue(
                                                    name = "electronicContentOnly",
                                                    value = true,
                                                ),
                                            )
                                        } else {
                                            emptyList()
                                        },
                                    ),
                                ) { statement ->
                                    try {
                                        statement.execute { it.call.receive<ProductDetailData>() }
                                    } catch (e: ClientRequestException) {
                                        // Prefer the server's error message when the error body carries one
                                        val message = runCatching { e.response.call.receive<ErrorMessageResponse>() }
                                            .getOrNull()?.message?.takeIf { it.isNotEmpty() }
                                        // The error body is read inside runCatching, so a body
                                        // that cannot be parsed falls back to rethrowing the
                                        // original exception; a message of "" counts as absent and
                                        // also rethrows e.
                                        throw if (message != null) {
                                            AlzaApiException(StringResource.fromString(message), e)
                                        } else {
                                            e
                                        }
                                    }
                                }
                            }
                        }

                        // Only the data part of the response moves on to the mapping step.
                        emit(response.data)
                    }
                        .map {
                            // The info panel flag is read at each emission, so every reload uses
                            // the current configuration.
                            ProductDetail(
                                response = it,
                                isInfoPanelEnabled = detailConfig.isInfoPanelEnabled,
                            )
                        },
                )
            }
    }

    /**
     * Cold flow: each collection makes one branch-list request for the given url and emits all
     * branches mapped through toData.
     */
    override fun loadShowroomBranches(url: String): Flow<List<AppAction>> {
        return flow {
            val response = service.get().getShowroomBranchList(url)
            emit(
                response.branches.map { ProductShowroomBranchResponse ->
                    ProductShowroomBranchResponse.toData()
                },
            )
        }
    }

    override fun productVariant(
        productId: Int,
        variantParams: List<ProductDetailVariantParamGroup>,
    ): Flow<ProductDetail> {
        return flow {
            // Each parameter group becomes one Parameter carrying its id and a single-item list
            // with the variant of its first selected value; first throws if a group has no
            // selected value, so callers must pass groups with a selection.
            val response = ProductVariantGroup(
                id = productId,
                parameters = variantParams.map {
                    ProductVariantGroup.Parameter(
                        tId = it.id,
                        v = listOf(
                            it.values.first { value -> value.isSelected }.variant,
                        ),
                    )
                },
            ).run {
                service.get().getProductVariant(this)
            }

            emit(
                ProductDetail(
                    response = response.data,
                    isInfoPanelEnabled = detailConfig.isInfoPanelEnabled,
                ),
            )
        }
    }

    /**
     * Submits the form carried by the loaded detail and wraps the ProductUserInfo result, with the
     * same error-message mapping as loadProduct.
     */
    override suspend fun viewerProductInfo(productDetail: ProductDetail): ViewerProductInfo {
        val response = formService.get().submitForm(productDetail.viewerProductInfo.form) { statement ->
            try {
                statement.execute { it.call.receive<ProductUserInfo>() }
            } catch (e: ClientRequestException) {
                // Prefer the server's error message when the error body carries one
                val message = runCatching { e.response.call.receive<ErrorMessageResponse>() }
                    .getOrNull()?.message?.takeIf { it.isNotEmpty() }
                throw if (message != null) {
                    AlzaApiException(StringResource.fromString(message), e)
                } else {
                    e
                }
            }
        }
        return ViewerProductInfo(response)
    }

    override fun loadAlternatives(productId: Int): Flow<List<Product>> {
        return flow {
            // Reads the shared field once, so the id check and the returned list come from the
            // same cached pair.
            val liftedAlternatives = cachedAlternatives
            // A cache hit skips the network: loading product 5 twice reuses the first list, while
            // loading 7 next fetches again and replaces the entry.
            val alternatives = if (liftedAlternatives?.first == productId) {
                liftedAlternatives.second
            } else {
                service.get().getAlternatives(productId = productId).data.map {
                    Product(it)
                }
            }
            emit(alternatives)
        }.onEach {
            // Runs on every emission, cache hits included, so the field always holds the last list
            // emitted, keyed by its product id.
            cachedAlternatives = productId to it
        }
    }

    /**
     * The comparison response is ignored: any completed call means true, NotFound means false, and
     * every other exception reaches the caller.
     */
    override suspend fun isBetterDevice(productId: Int, deviceParams: DeviceParams): Boolean = try {
        service.get().getBetterDeviceComparation(
            deviceName = deviceParams.deviceName,
            modelName = deviceParams.modelName,
            productId = productId,
            deviceStorageInGb = deviceParams.deviceStorageInGb,
        )
        true
    } catch (e: ApiRepositoryException.NotFound) {
        false
    }
}
