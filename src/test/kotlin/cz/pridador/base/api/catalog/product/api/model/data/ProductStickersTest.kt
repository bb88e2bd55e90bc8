/*
 * Checks how a product derives its stickers, how stickers keep their subtype through the
 * polymorphic Sticker serializer, and the row height for an empty product list.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import app.sticker.Sticker
import cz.pridador.base.api.catalog.product.compose.productsItemHeight
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductStickersTest {

    @Test
    fun aNonEmptyDiscountBecomesTheOnlySticker() {
        // Only the discount is set here, so it alone makes a sticker, and an empty discount string
        // makes none.
        assertEquals(listOf<Sticker>(Sticker.TextSticker.Discount("-10 %")), Product(id = 1, name = "p", discount = "-10 %").stickers)
        assertEquals(emptyList<Sticker>(), Product(id = 1, name = "p", discount = "").stickers)
    }

    @Test
    fun stickersKeepTheirKindThroughJson() {
        val stickers: List<Sticker> = listOf(
            Sticker.TextSticker.Discount("-10 %"),
            Sticker.UrlSticker("https://img/x.png"),
            Sticker.ResSticker.Cashback(Cashback.Default(price = "5", priceLabel = "back")),
        )
        val json = Json.encodeToString(kotlinx.serialization.builtins.ListSerializer(Sticker.serializer()), stickers)
        val decoded = Json.decodeFromString(kotlinx.serialization.builtins.ListSerializer(Sticker.serializer()), json)

        // The first two stickers are compared whole, and the cashback one only by its price.
        assertEquals(stickers.take(2), decoded.take(2))
        assertEquals("5", (decoded[2] as Sticker.ResSticker.Cashback).cachbackInfo.price)
    }

    @Test
    fun anEmptyProductRowGetsTheBaseHeight() {
        // With no products the height is the 332 base value, and it must match exactly.
        assertEquals(332f, productsItemHeight(emptyList<ProductEntity?>()).value, 0f)
    }
}
