/*
 * Describes how to open a product detail, either by numeric product id or by a Meta value.
 * Serialization goes through a SerializerRegistry named by TAG instead of a generated sealed-class
 * serializer.
 */
package cz.pridador.base.api.catalog.product.detail.navigation.model

import cz.pridador.base.serialization.SerializerRegistry
import cz.pridador.base.utils.navigation.model.data.Meta
import kotlinx.serialization.Serializable

@Serializable(with = ProductDetailParams.ProductDetailParamsSerializer::class)
sealed class ProductDetailParams {

    @Serializable
    data class WithId(
        val productId: Int,
    ) : ProductDetailParams()

    @Serializable
    data class WithMeta(
        val meta: Meta,
    ) : ProductDetailParams()

    /**
     * Pairs each subclass with its generated serializer; both current subclasses are listed, so a
     * new subclass needs its own entry here.
     */
    object ProductDetailParamsSerializer : SerializerRegistry<ProductDetailParams>(
        TAG,
        listOf(
            SerializerRegistry.Entry(WithId::class, WithId.serializer()),
            SerializerRegistry.Entry(WithMeta::class, WithMeta.serializer()),
        ),
    )

    companion object {
        const val TAG = "ProductDetailParams"
    }
}
