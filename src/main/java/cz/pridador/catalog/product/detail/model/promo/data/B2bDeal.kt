/*
 * Model of a B2B deal, mapped from the response type of the same name.
 */
package cz.pridador.catalog.product.detail.model.promo.data

import cz.pridador.catalog.product.detail.model.promo.response.B2bDeal as B2bDealResponse

data class B2bDeal(
    val iconUrl: String,
    val text: String,
    val b2bVisible: Boolean,
) {
    /**
     * Copies each response field one to one, renaming icon, label and showB2BDealPrice.
     */
    constructor(b2bDeal: B2bDealResponse) : this(
        iconUrl = b2bDeal.icon,
        text = b2bDeal.label,
        b2bVisible = b2bDeal.showB2BDealPrice,
    )
}
