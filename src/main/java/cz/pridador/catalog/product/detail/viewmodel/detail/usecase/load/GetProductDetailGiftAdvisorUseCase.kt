/*
 * Passes on the product's gift advisor only when both its short and long texts are present and
 * non-empty; a missing advisor, or either text being null or empty, yields null for that emission.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetProductDetailGiftAdvisorUseCase : UseCase<ProductDetail, GiftAdvisor?> {

    override fun Flow<ProductDetail>.process(): Flow<GiftAdvisor?> =
        map { value ->
            val productDetail = value
            productDetail.giftAdvisor
                ?.takeIf {
                    !it.shortText.isNullOrEmpty() &&
                        !it.longText.isNullOrEmpty()
                }
        }
}
