/*
 * Models a product cashback badge as a sealed hierarchy of four variants, each holding price text,
 * a label and resource ids for its icon and colours. The variants differ only in which default
 * icon and colour constants they use. The companion's invoke maps an integer type code to a
 * variant, and CashbackSerializer registers each variant class with its generated serializer under
 * the name "Cashback".
 */
package cz.pridador.base.api.catalog.product.api.model.data

import cz.pridador.base.serialization.SerializerRegistry
import kotlinx.serialization.Serializable
import resources.CashbackColors.DEFAULT_BACKGROUND
import resources.CashbackColors.DEFAULT_BORDER
import resources.CashbackColors.DEFAULT_TEXT
import resources.CashbackColors.DISCOUNT_BACKGROUND
import resources.CashbackColors.DISCOUNT_BORDER
import resources.CashbackColors.DISCOUNT_TEXT
import resources.CashbackColors.SCRAPPING_BACKGROUND
import resources.CashbackColors.SCRAPPING_BORDER
import resources.CashbackColors.SCRAPPING_TEXT
import resources.CashbackIcons.DEFAULT_ICON
import resources.CashbackIcons.DISCOUNT_ICON
import resources.CashbackIcons.SCRAPPING_ICON

/**
 * Any new subclass needs its own Entry in CashbackSerializer and, if it should be reachable from a
 * type code, a branch in invoke.
 */
@Serializable(with = Cashback.CashbackSerializer::class)
sealed class Cashback {

    /**
     * Price and label are nullable and passed through unchanged; no variant validates or formats
     * them.
     */
    abstract val price: String?
    abstract val priceLabel: String?
    abstract val iconResId: Int
    /**
     * In every variant the icon and price colours default to the same text constant, but a caller
     * can override either one separately through the constructor.
     */
    abstract val iconColorResId: Int
    abstract val priceColorResId: Int
    abstract val backgroundColorResId: Int
    abstract val labelBorderColorResId: Int

    @Serializable
    class Default(
        override val price: String?,
        override val priceLabel: String?,
        override val iconResId: Int = DEFAULT_ICON,
        override val iconColorResId: Int = DEFAULT_TEXT,
        override val priceColorResId: Int = DEFAULT_TEXT,
        override val backgroundColorResId: Int = DEFAULT_BACKGROUND,
        override val labelBorderColorResId: Int = DEFAULT_BORDER
    ) : Cashback()

    /**
     * UpTo has exactly the same defaults as Default, so the two are told apart only by their
     * class, both in the serializer entries and for callers.
     */
    @Serializable
    class UpTo(
        override val price: String?,
        override val priceLabel: String?,
        override val iconResId: Int = DEFAULT_ICON,
        override val iconColorResId: Int = DEFAULT_TEXT,
        override val priceColorResId: Int = DEFAULT_TEXT,
        override val backgroundColorResId: Int = DEFAULT_BACKGROUND,
        override val labelBorderColorResId: Int = DEFAULT_BORDER
    ) : Cashback()

    @Serializable
    class Discount(
        override val price: String?,
        override val priceLabel: String?,
        override val iconResId: Int = DISCOUNT_ICON,
        override val iconColorResId: Int = DISCOUNT_TEXT,
        override val priceColorResId: Int = DISCOUNT_TEXT,
        override val backgroundColorResId: Int = DISCOUNT_BACKGROUND,
        override val labelBorderColorResId: Int = DISCOUNT_BORDER
    ) : Cashback()

    @Serializable
    class Scrapping(
        override val price: String?,
        override val priceLabel: String?,
        override val iconResId: Int = SCRAPPING_ICON,
        override val iconColorResId: Int = SCRAPPING_TEXT,
        override val priceColorResId: Int = SCRAPPING_TEXT,
        override val backgroundColorResId: Int = SCRAPPING_BACKGROUND,
        override val labelBorderColorResId: Int = SCRAPPING_BORDER
    ) : Cashback()

    object CashbackSerializer : SerializerRegistry<Cashback>(
        "Cashback",
        listOf(
            SerializerRegistry.Entry(Cashback.Default::class, Cashback.Default.serializer()),
            SerializerRegistry.Entry(Cashback.UpTo::class, Cashback.UpTo.serializer()),
            SerializerRegistry.Entry(Cashback.Discount::class, Cashback.Discount.serializer()),
            SerializerRegistry.Entry(Cashback.Scrapping::class, Cashback.Scrapping.serializer())
        )
    )

    companion object {
        // Only codes 1 to 3 pick a specific variant. For example, invoke(2, "50", "cashback")
        // builds a Discount with the discount icon and colours, while 0 or a negative code builds
        // a Default.
        const val UP_TO = 1
        const val DISCOUNT = 2
        const val SCRAPPING = 3

        // Unknown type codes fall back to the default variant.
        operator fun invoke(type: Int, price: String?, priceLabel: String?): Cashback {
            return when (type) {
                UP_TO -> UpTo(price, priceLabel)
                DISCOUNT -> Discount(price, priceLabel)
                SCRAPPING -> Scrapping(price, priceLabel)
                else -> Default(price, priceLabel)
            }
        }
    }
}
