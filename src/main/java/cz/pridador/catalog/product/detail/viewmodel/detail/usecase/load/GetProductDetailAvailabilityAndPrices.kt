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
            // Each visibility flag mirrors its paired value. Plain fields are visible when
            // non-null. HTML fields are visible only when non-empty after parsing.
            ProductAvailabilityAndPrices(
                priceNotHtml = productDetail.product.price,
                priceNotHtmlVisible = productDetail.product.price != null,
                hasExtendedInfo = (productDetail.descriptionForPriceBeforeDiscount != null),
                oldPriceNotHtml = productDetail.product.cPrice,
                oldPriceNotHtmlVisible = productDetail.product.cPrice != null,
                priceWithoutVatNotHtml = priceWithoutVat,
                priceWithoutVatNotHtmlVisible = priceWithoutVat != null,
                availabilityStatusColor = "#${productDetail.product.availabilityColor}",
                stockAvailabilityDataVisible = deliveryAvailabilities != null,
                availabilityHtml = product.availability?.parseAsHtml(),
                availabilityHtmlVisible = !product.availability?.parseAsHtml().isNullOrEmpty(),
                availabilityPostfixHtml = productDetail.availabilityPostfix?.parseAsHtml(),
                availabilityPostfixHtmlVisible = productDetail.availabilityPostfix?.parseAsHtml().isNullOrEmpty().not(),
                availabilityDeliveryPostfixHtml = productDetail.availabilityPostfixDelivery?.parseAsHtml(),
                availabilityDeliveryPostfixHtmlVisible = productDetail.availabilityPostfixDelivery?.parseAsHtml().isNullOrEmpty().not(),
                b2bDeal = b2bDeal,
                priceGuaranteeProductDetailAction = priceGuaranteeAction
            )
        }
    }
}
