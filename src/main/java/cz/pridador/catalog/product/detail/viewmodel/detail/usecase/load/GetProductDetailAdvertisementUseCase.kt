/*
 * Converts each emitted product detail's raw HTML advertisement strings into parsed Spanned texts
 * and bundles them with the device's animation setting. Image tags are always stripped first, and
 * div tags are stripped only when an image occurs. A product with no usable advertisements maps to
 * null instead of an empty bundle.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import android.text.Spanned
import androidx.core.text.parseAsHtml
import app.google.DeviceProvider
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisements
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetProductDetailAdvertisementUseCase(
    private val deviceProvider: DeviceProvider
) : UseCase<ProductDetail, ProductAdvertisements?> {

    /**
     * The result is null when the source list is empty, or when every entry is null so mapNotNull
     * leaves nothing; each parsed text keeps its raw HTML alongside.
     */
    override fun Flow<ProductDetail>.process(): Flow<ProductAdvertisements?> =
        map { productDetail ->
            productDetail.advertisements.takeIf { it.isNotEmpty() }?.mapNotNull { advertisementSource ->
                advertisementSource.fromHtmlWithoutImg()?.let {
                    ProductAdvertisement(
                        text = it,
                        htmlText = advertisementSource
                    )
                }
            }?.takeIf { it.isNotEmpty() }?.let {
                ProductAdvertisements(
                    advertisements = it,
                    isAnimationEnabled = deviceProvider.device().isAnimationEnabled
                )
            }
        }

    private fun String?.fromHtmlWithoutImg(): Spanned? = this?.let {
        // The substring anywhere, even in plain text, triggers stripping; for example "<div><img
        // src=a>Sale</div>" becomes "Sale" before parsing.
        if ("img" in it) {
            it
                .replace(Regex("<img.*?>"), "")
                .replace(Regex("<div.*?>"), "")
                .replace(Regex("</div>"), "")
                .parseAsHtml()
        } else {
            it.parseAsHtml()
        }
    }

}
