/*
 * Turns each incoming product detail into the gallery state for the product detail screen,
 * emitting one result per product in arrival order. Images and stickers are copied as they are,
 * and the first image is always selected. Three flags are derived from the product: whether the
 * sale is over, whether a daily slasher is sold out, and whether a free-delivery corner sticker is
 * shown with its text.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.time.isFutureTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.detail.model.general.data.FreeDeliveryType
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailGalleryInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resources.AppStringIds

internal class ProductGalleryInfoFromProductUseCase : UseCase<ProductDetail, ProductDetailGalleryInfo> {

    override fun Flow<ProductDetail>.process(): Flow<ProductDetailGalleryInfo> {
        return flow {
            // A daily slasher counts as sold out only when it can't be bought and its start time
            // is not in the future, so a deal that hasn't started yet is never marked sold out.
            this@process.collect { product ->
                val productDetailGalleryInfo = ProductDetailGalleryInfo(
                    imageUrls = product.imageUrls,
                    selectedImageIndex = 0,
                    stickers = product.stickers,
                    saleOverVisible = product.availabilityStatus.isSaleOver,
                    dailySlasherSoldOut = !product.canBuy && product.isDailySlasher && !product.startTime.isFutureTime(),
                    cornerStickerVisible = product.freeDeliveryType != FreeDeliveryType.NO_FREE_DELIVERY,
                    cornerStickerInfoText = when(product.freeDeliveryType) {
                        // Only these two free-delivery types get text. Any other type except
                        // NO_FREE_DELIVERY still makes the corner sticker visible, but with null
                        // info text.
                        FreeDeliveryType.FREE_WITH_ALZA_BOX -> AndroidStringResource.fromInt(AppStringIds.freeWithAlzaBox)
                        FreeDeliveryType.FREE_WITH_CARD -> AndroidStringResource.fromInt(AppStringIds.freeWithCard)
                        else -> null
                    }
                )
                emit(productDetailGalleryInfo)
            }
        }
    }
}
