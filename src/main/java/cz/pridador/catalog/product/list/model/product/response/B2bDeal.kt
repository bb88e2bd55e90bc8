package cz.pridador.catalog.product.list.model.product.response

import kotlinx.serialization.Serializable

/**
 * Not a data class, so two deals compare by identity, not fields.
 */
@Serializable
class B2bDeal(
    val icon: String,
    val label: String,
    /**
     * `true` if the B2B deal price should be shown,
     * `false` if it shouldn't be shown
     */
    val showB2BDealPrice: Boolean,
)
