/*
 * Decodes JSON item containers of several kinds into one sealed family, choosing the concrete
 * subtype from the object's "itemType" string. The custom serializer first reads the whole element
 * as a JSON tree. It then looks up the matching subtype serializer through the ItemType wire
 * values and decodes that same tree a second time. An unrecognized or absent type gives null
 * instead of an error, so callers must handle null entries.
 */
package cz.pridador.catalog.homepage.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.catalog.category.model.response.CategoryItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * This is a response class for parsing all item containers which has multiple type of children.
 */
@Serializable(with = LocalTitleResponse.LocalTitleItemSerializer::class)
sealed class LocalTitleResponse {
    @Serializable
    data class CategoriesResponse(val categories: ItemContainerResponse<CategoryItem>) : LocalTitleResponse()

    @Serializable
    data class BannersResponse(val banners: ItemContainerResponse<BannerResponse>) : LocalTitleResponse()

    @Serializable
    data class SectionsResponse(val sections: ItemContainerResponse<SectionResponse>) : LocalTitleResponse()

    /**
     * The title defaults to null when the JSON omits it, so product containers decode with or
     * without a heading.
     */
    @Serializable
    data class ProductsResponse(val commodities: ItemContainerResponse<ProductResponse>,
                                val title: String? = null) : LocalTitleResponse()

    @Serializable
    data class DailySlashersResponse(val commodities: ItemContainerResponse<DailySlasherResponse>,
                                     val title: String? = null) : LocalTitleResponse()

    @Serializable
    data class ArticleLinkResponse(val articleLinkItem: ArticleLink) : LocalTitleResponse() {

        @Serializable
        data class ArticleLink(val self: AppAction, val img: String? = null)
    }

    /**
     * Unlike the product and daily-slasher variants, title has no default here, so a navigation
     * object without a title fails to decode.
     */
    @Serializable
    data class NavigationResponse(val categories: NavigationLink, val title: String) : LocalTitleResponse() {

        @Serializable
        data class NavigationLink(val self: AppAction)
    }

    /**
     * These values are the strings on the wire, and some differ from the constant names:
     * "leaderboard", for example, selects BannersResponse.
     */
    enum class ItemType(val value: String) {
        SECTIONS("sections"),
        BANNERS("leaderboard"),
        CATEGORIES("categories"),
        PRODUCTS("products"),
        DAILY_SLASHER("dailySlasher"),
        ARTICLE_LINK("articleLink"),
        NAVIGATION("navigation")
    }

    /**
     * The serializer is typed as nullable so that deserialize can return null for unsupported item
     * types.
     */
    object LocalTitleItemSerializer : KSerializer<LocalTitleResponse?> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LocalTitleResponse")
        override fun deserialize(decoder: Decoder): LocalTitleResponse? {
            // A JSON tree is needed to peek at itemType before a subtype is chosen, so any
            // non-JSON format is rejected with IllegalArgumentException.
            require(decoder is JsonDecoder)
            val element = decoder.decodeJsonElement()
            val type: String? = element.jsonObject["itemType"]?.jsonPrimitive?.content
            // Unknown item types yield null instead of failing
            val deserializer = when (type) {
                ItemType.SECTIONS.value -> SectionsResponse.serializer()
                ItemType.BANNERS.value -> BannersResponse.serializer()
                ItemType.CATEGORIES.value -> CategoriesResponse.serializer()
                ItemType.PRODUCTS.value -> ProductsResponse.serializer()
                ItemType.DAILY_SLASHER.value -> DailySlashersResponse.serializer()
                ItemType.ARTICLE_LINK.value -> ArticleLinkResponse.serializer()
                ItemType.NAVIGATION.value -> NavigationResponse.serializer()
                else -> null
            }
            // The element that was already read is decoded again with the decoder's own Json
            // instance, so that instance's configuration also applies to the subtype.
            return if (deserializer != null) decoder.json.decodeFromJsonElement(deserializer, element) else null
        }

        override fun serialize(encoder: Encoder, value: LocalTitleResponse?) {}
    }
}
