/*
 * Serializable response model for a product cashback dialog; ProductCashbackParams takes six of
 * its fields and leaves out the discount amount and the validity date.
 */
package cz.pridador.base.api.detail.misc.navigation.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductCashbackDialog(
    val conditions: String,
    val conditionsUrl: String?,
    val descriptionUrl: String,
    val title: String,
    val type: Int,
    val discountCode: String?,
    val absoluteCommodityDiscount: String?,
    val validUntil: String?,
)
