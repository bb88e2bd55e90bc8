package cz.pridador.base.api.catalog.product.list.navigation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The custom serializer replaces the default sealed-class one, so the subtype is told by which
 * element is non-null rather than by a type discriminator.
 */
@Serializable(with = ProductListParams.ProductListParamsSerializer::class)
sealed class ProductListParams {

    @Serializable
    data class Category(
        val categoryId: Int,
        val categoryTypeId: Int,
        val categoryType: String,
    ) : ProductListParams()

    @Serializable
    data class Search(
        val searchTerm: String,
    ) : ProductListParams()

    @Serializable
    data class Pack(
        val packId: Int,
    ) : ProductListParams()

    @Serializable
    data class CommodityGroup(
        val commodityGroupId: Int,
    ) : ProductListParams()

    /**
     * This has the same fields as Category, so only its element index (4) tells the two apart when
     * decoded.
     */
    @Serializable
    data class DiscountCoupons(
        val categoryId: Int,
        val categoryTypeId: Int,
        val categoryType: String,
    ) : ProductListParams()

    // Writes the params as a structure with one nullable element per subtype; only the matching one is set.
    internal object ProductListParamsSerializer : KSerializer<ProductListParams> {

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ProductListParams")

        /**
         * All five elements are always written, with null for the non-matching ones. For example,
         * Search("tv") gives null at 0, the Search at 1, and null at 2 to 4. Indices must match
         * those in deserialize, and changing one breaks values already stored.
         */
        override fun serialize(encoder: Encoder, value: ProductListParams) {
            val composite: CompositeEncoder = encoder.beginStructure(descriptor)
            // `as?` yields null for every other subtype, so exactly one element is non-null.
            composite.encodeNullableSerializableElement(
                descriptor,
                0,
                ProductListParams.Category.serializer(),
                value as? ProductListParams.Category,
            )
            composite.encodeNullableSerializableElement(
                descriptor,
                1,
                ProductListParams.Search.serializer(),
                value as? ProductListParams.Search,
            )
            composite.encodeNullableSerializableElement(
                descriptor,
                2,
                ProductListParams.Pack.serializer(),
                value as? ProductListParams.Pack,
            )
            composite.encodeNullableSerializableElement(
                descriptor,
                3,
                ProductListParams.CommodityGroup.serializer(),
                value as? ProductListParams.CommodityGroup,
            )
            composite.encodeNullableSerializableElement(
                descriptor,
                4,
                ProductListParams.DiscountCoupons.serializer(),
                value as? ProductListParams.DiscountCoupons,
            )
            composite.endStructure(descriptor)
        }

        /**
         * Reads elements 0 to 4 in the same fixed order serialize writes them.
         */
        override fun deserialize(decoder: Decoder): ProductListParams {
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            val category: ProductListParams.Category? = composite.decodeNullableSerializableElement(
                descriptor,
                0,
                ProductListParams.Category.serializer().nullable,
            )
            val search: ProductListParams.Search? = composite.decodeNullableSerializableElement(
                descriptor,
                1,
                ProductListParams.Search.serializer().nullable,
            )
            val pack: ProductListParams.Pack? = composite.decodeNullableSerializableElement(
                descriptor,
                2,
                ProductListParams.Pack.serializer().nullable,
            )
            val commodityGroup: ProductListParams.CommodityGroup? = composite.decodeNullableSerializableElement(
                descriptor,
                3,
                ProductListParams.CommodityGroup.serializer().nullable,
            )
            val discountCoupons: ProductListParams.DiscountCoupons? = composite.decodeNullableSerializableElement(
                descriptor,
                4,
                ProductListParams.DiscountCoupons.serializer().nullable,
            )
            // If several elements are non-null, the first in this chain wins. If all are null, an
            // IllegalStateException is thrown before endStructure is reached.
            val params = category
                ?: search
                ?: pack
                ?: commodityGroup
                ?: discountCoupons
                ?: error("failedToParseParams")
            composite.endStructure(descriptor)
            return params
        }
    }
}
