/*
 * Projects each emitted product detail into the price and availability state for display, deriving
 * each visible or clickable flag from whether the matching field is present. Inside the with
 * block, unqualified names such as priceWithoutVat, deliveryAvailabilities and b2bDeal read
 * properties of the same productDetail.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import androidx.core.text.parseAsHtml
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductAvailabilityAndPrices
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetProductDetailAvailabilityAndPrices : UseCase<ProductDetail, ProductAvailabilityAndPrices> {

    override fun Flow<ProductDetail>.process(): Flow<ProductAvailabilityAndPrices> = map { productDetail ->
        with(productDetail) {
            // HTML fields are parsed once for the text and again for visibility, so both a null
            // field and markup that yields no text hide the row; the colour value gets a "#"
            // prefix, and the crossed-out price is clickable whenever a price-before-discount
            // description exists, whether or not cPrice is set.
            ProductAvailabilityAndPrices(
                price = productDetail.product.price,
                priceVisible = productDetail.product.price != null,
                isCPriceClickable = (productDetail.descriptionForPriceBeforeDiscount != null),
                cPrice = productDetail.product.cPrice,
                cPriceVisible = productDetail.product.cPrice != null,
                priceWithoutVat = priceWithoutVat,
                priceWithoutVatVisible = priceWithoutVat != null,
                availabilityColor = "#${productDetail.product.availabilityColor}",
                isAvailabilityClickable = deliveryAvailabilities != null,
                availability = product.availability?.parseAsHtml(),
                availabilityVisible = !product.availability?.parseAsHtml().isNullOrEmpty(),
                availabilityPostfix = productDetail.availabilityPostfix?.parseAsHtml(),
                availabilityPostfixVisible = productDetail.availabilityPostfix?.parseAsHtml().isNullOrEmpty().not(),
                availabilityPostfixDelivery = productDetail.availabilityPostfixDelivery?.parseAsHtml(),
                availabilityPostfixDeliveryVisible = productDetail.availabilityPostfixDelivery?.parseAsHtml().isNullOrEmpty().not(),
                b2bDeal = b2bDeal,
                priceGuaranteeAction = priceGuaranteeAction
            )
        }
    }
}
