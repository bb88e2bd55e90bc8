/*
 * Pairs styled display text with its HTML source string for one advertisement.
 */
package cz.pridador.catalog.product.detail.model.promo.data

import android.text.Spanned

data class ProductAdvertisement(
    val text: Spanned,
    val htmlText: String
)
