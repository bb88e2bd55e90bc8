/*
 * Serializable navigation arguments for a product cashback dialog, which can be built from a
 * product id plus a ProductCashbackDialog response through the secondary constructor.
 */
package cz.pridador.base.api.detail.misc.navigation.model.data

import cz.pridador.base.api.detail.misc.navigation.model.response.ProductCashbackDialog
import kotlinx.serialization.Serializable

@Serializable
data class ProductCashbackParams(
    val productId: Int,
    val conditions: String,
    val conditionsUrl: String?,
    val descriptionUrl: String,
    val title: String,
    val type: Int,
    val discountCode: String?,
) {
    /**
     * Copies the six fields the two classes share from the dialog, so absoluteCommodityDiscount
     * and validUntil are dropped and never reach these parameters.
     */
    constructor(
        productId: Int,
        dialog: ProductCashbackDialog,
    ) : this(
        productId = productId,
        conditions = dialog.conditions,
        conditionsUrl = dialog.conditionsUrl,
        descriptionUrl = dialog.descriptionUrl,
        title = dialog.title,
        type = dialog.type,
        discountCode = dialog.discountCode,
    )

    companion object {
        const val TAG = "ProductCashbackParams"
        const val DIALOG_TYPE_SCRAPPING = 2
    }
}
