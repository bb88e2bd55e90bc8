/*
 * Models the parameters that open a product list as a sealed set of five variants, each carried by
 * its own generated serializer. The custom serializer writes every value as one structure with
 * five nullable slots, filling only the slot that matches the runtime subtype. Reading collects
 * whatever slots the decoder reports and picks one non-null value. The element indices 0 to 4 in
 * the descriptor, in serialize and in deserialize are plain literals, so all three must stay
 * aligned.
 */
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
 * Routes every ProductListParams value, including one nested in another serializable class,
 * through ProductListParamsSerializer.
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
     * Has the same fields as Category, so once written only the slot name tells the two apart.
     */
    @Serializable
    data class DiscountCoupons(
        val categoryId: Int,
        val categoryTypeId: Int,
        val categoryType: String,
    ) : ProductListParams()

    // Writes the params as a structure with one nullable element per subtype; only the matching one is set.
    internal object ProductListParamsSerializer : KSerializer<ProductListParams> {

        /**
         * Declaration order fixes the indices: category 0, search 1, pack 2, commodityGroup 3,
         * discountCoupons 4. Reordering or inserting an element here means changing the literals
         * in both serialize and deserialize.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ProductListParams") {
            element("category", ProductListParams.Category.serializer().nullable.descriptor)
            element("search", ProductListParams.Search.serializer().nullable.descriptor)
            element("pack", ProductListParams.Pack.serializer().nullable.descriptor)
            element("commodityGroup", ProductListParams.CommodityGroup.serializer().nullable.descriptor)
            element("discountCoupons", ProductListParams.DiscountCoupons.serializer().nullable.descriptor)
        }

        override fun serialize(encoder: Encoder, value: ProductListParams) {
            // All five elements are written, four of them as null. For example, Search("milk")
            // yields search = {searchTerm = "milk"} with the other four slots null. Whether the
            // null slots appear in the output is up to the format.
            val composite: CompositeEncoder = encoder.beginStructure(descriptor)
            // `as?` yields null for every other subtype, so this slot is set only for a Category.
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
            // Closes the structure only after all five slots have been written.
            composite.endStructure(descriptor)
        }

        /**
         * Reads elements 0 to 4 by the index the decoder reports for each, matching those serialize writes.
         */
        override fun deserialize(decoder: Decoder): ProductListParams {
            // Each slot starts as null, so any element missing from the input stays null.
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            var category: ProductListParams.Category? = null
            var search: ProductListParams.Search? = null
            var pack: ProductListParams.Pack? = null
            var commodityGroup: ProductListParams.CommodityGroup? = null
            var discountCoupons: ProductListParams.DiscountCoupons? = null
            while (true) {
                // Indices arrive in whatever order and number the decoder reports them. If a slot
                // repeats, the later value overwrites the earlier one. Any index outside 0 to 4,
                // other than DECODE_DONE, throws.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> category = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ProductListParams.Category.serializer().nullable,
                    )
                    1 -> search = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        ProductListParams.Search.serializer().nullable,
                    )
                    2 -> pack = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        ProductListParams.Pack.serializer().nullable,
                    )
                    3 -> commodityGroup = composite.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        ProductListParams.CommodityGroup.serializer().nullable,
                    )
                    4 -> discountCoupons = composite.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        ProductListParams.DiscountCoupons.serializer().nullable,
                    )
                    CompositeDecoder.DECODE_DONE -> break
                    else -> error("Unexpected index $index")
                }
            }
            // When several slots are non-null, the first in this chain wins. For example, input
            // with both pack and search set returns the Search. When all five slots are null,
            // `error` throws IllegalStateException("failedToParseParams").
            val params = category
                ?: search
                ?: pack
                ?: commodityGroup
                ?: discountCoupons
                ?: error("failedToParseParams")
            // Runs only once a value has been chosen, after the loop has consumed every element.
            composite.endStructure(descriptor)
            return params
        }
    }
}
