/*
 * Holds a coupon's discount and code, with optional info text, a discounted price and a countdown
 * flow that emits text.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow

data class DiscountCoupons(
    val discount: String?,
    val discountCode: String?,
    val couponInfoText: StringResource? = null,
    val discountPrice: String? = null,
    val countdown: Flow<StringResource>? = null,
)
