/*
 * Shows optional extra blocks under a product list item in one column: gift advisor, cashback
 * discount, HTML description and promo gift count, in that order. Each block gets its own 8dp
 * spacer and appears only when its data is present, so a null item renders an empty column. Taps
 * on the discount pass the item's cashback dialog parameters to the caller's discountClick.
 */
package cz.pridador.catalog.product.list.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.text.parseAsHtml
import cz.pridador.base.api.catalog.product.api.model.data.Cashback
import cz.pridador.base.api.catalog.product.compose.DiscountCode
import cz.pridador.base.api.catalog.product.compose.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.api.catalog.product.compose.ProductGift
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.text.compose.toAnnotatedString
import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import app.sticker.Sticker

@Composable
fun ProductListItemAdditionContent(
    item: ProductListItem?,
    discountClick: (ProductCashbackParams) -> Unit,
    showDescription: Boolean = false
) {
    Column {
        val advisor = item?.giftAdvisor
        if (advisor != null) {
            Spacer(modifier = Modifier.height(8.dp))
            GiftAdvisor(giftAdvisor = advisor)
        }

        // Cashback from the product's stickers, otherwise from the list item itself
        val cashback = item?.product?.stickers?.filterIsInstance<Sticker.ResSticker.Cashback>()?.firstOrNull()?.cachbackInfo
            ?: item?.cashback?.let {
                // Fallback maps the item's cashback dialog type, discount price and price label
                // into the Cashback model that DiscountCode displays.
                Cashback(it.dialogParams.type, it.discountPrice, it.priceLabel)
            }
        if (cashback != null) {
            Spacer(modifier = Modifier.height(8.dp))
            DiscountCode(
                data = cashback,
                discountClick = {
                    val params = item?.cashback?.dialogParams
                    if (params != null) {
                        // Params always come from item.cashback, even when the shown cashback came
                        // from a sticker; if item.cashback is null, the tap does nothing.
                        discountClick(params)
                    }
                },
            )
        }
        if (showDescription && item?.description != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // Cuts to the first 400 characters of raw HTML before parsing, so markup counts toward
            // the limit and the visible text can be shorter.
            Text(
                text = item.description.take(400).parseAsHtml().toAnnotatedString(),
                color = LocalColors.current.text.secondary,
            )
        }
        // A null item or null promoCnt counts as 0 and hides the gift block; promoCnt 3 shows
        // ProductGift(3).
        val promoCount = (item?.promoCnt ?: 0)
        if (promoCount > 0) {
            Spacer(modifier = Modifier.height(8.dp))
            ProductGift(item?.promoCnt ?: 0)
        }
    }
}
