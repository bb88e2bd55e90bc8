package app.sticker

import cz.pridador.base.serialization.SerializerRegistry
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Serializable
import theme.StickerDefaults

/**
 * Sealed hierarchy representing various types of stickers that can be displayed on a product.
 *
 * Stickers are small UI elements that can contain text or icons.
 */
@Serializable(Sticker.StickerSerializer::class)
sealed class Sticker {

    /**
     * Base class for text stickers, which display a text label on a colored background.
     */
    abstract class TextSticker : Sticker() {
        /** The text content of the sticker. */
        abstract val text: String

        /** The resource ID for the background color. */
        abstract val backgroundColorResId: Int

        /**
         * A specific type of text sticker for displaying discount information.
         * @property text The formatted discount text.
         * @property backgroundColorResId The color for the sticker background.
         */
        @Serializable
        data class Discount(
            override val text: String,
            override val backgroundColorResId: Int = StickerDefaults.BACKGROUND_COLOR_RES_ID
        ) : TextSticker()
    }

    /**
     * Base class for resource stickers, which display a resource-based icon.
     */
    abstract class ResSticker : Sticker() {
        /** The resource ID for the icon. */
        abstract val iconResId: Int

        /** The resource ID for the icon color, if any. */
        abstract val iconColorResId: Int?

        /**
         * A specific type of resource sticker for displaying cashback information.
         * @property cachbackInfo The underlying cashback data object.
         */
        @Serializable
        data class Cashback(
            val cachbackInfo: cz.pridador.base.api.catalog.product.api.model.data.Cashback,
        ) : ResSticker() {
            /** The icon resource derived from the cashback info. */
            override val iconResId: Int = cachbackInfo.iconResId

            /** The icon color resource derived from the cashback info. */
            override val iconColorResId: Int = cachbackInfo.iconColorResId
        }
    }

    /**
     * Sticker that displays an icon fetched from a URL.
     * @property iconUrl The URL of the icon to be loaded.
     */
    @Serializable
    data class UrlSticker(val iconUrl: String, val clickAction: AppAction? = null) : Sticker()

    internal object StickerSerializer: SerializerRegistry<Sticker>(
        "cz.pridador.base.api.catalog.product.api.util.Sticker",
        listOf(
            SerializerRegistry.Entry(TextSticker.Discount::class, TextSticker.Discount.serializer()),
            SerializerRegistry.Entry(ResSticker.Cashback::class, ResSticker.Cashback.serializer()),
            SerializerRegistry.Entry(UrlSticker::class, UrlSticker.serializer()),
        ),
    )
}
