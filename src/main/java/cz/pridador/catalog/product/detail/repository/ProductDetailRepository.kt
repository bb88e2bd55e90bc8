/*
 * Contract for loading product detail data: the product, variant and list loads return Flows for
 * the caller to collect, while the viewer info and the better-device check are one-shot suspend
 * calls.
 */
package cz.pridador.catalog.product.detail.repository

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.detail.misc.navigation.model.DeviceParams
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.model.data.ViewerProductInfo
import kotlinx.coroutines.flow.Flow

/**
 * The product detail data: the product itself, its variants, showroom branches, alternatives and the
 * viewer's own information about it.
 */
interface ProductDetailRepository {

    fun loadProduct(args: ProductDetailParams): Flow<ProductDetail>

    fun loadShowroomBranches(url: String): Flow<List<AppAction>>

    /**
     * Yields a ProductDetail, as loadProduct does, but selected by product id and the chosen
     * variant parameter groups.
     */
    fun productVariant(productId: Int, variantParams: List<ProductDetailVariantParamGroup>): Flow<ProductDetail>

    /**
     * Takes an already loaded ProductDetail rather than an id.
     */
    suspend fun viewerProductInfo(productDetail: ProductDetail): ViewerProductInfo

    fun loadAlternatives(productId: Int): Flow<List<Product>>

    suspend fun isBetterDevice(productId: Int, deviceParams: DeviceParams): Boolean
}
