/*
 * Row state is either Loading, or Success with wish-list and gift-list membership flags.
 */
package cz.pridador.catalog.product.detail.model.general.data

sealed class ChristmasActionRow {

    /**
     * Both list ids default to null.
     */
    data class Success(
        val wishListContains: Boolean,
        val giftListContains: Boolean,
        val wishListId: Long? = null,
        val giftListId: Long? = null,
    ) : ChristmasActionRow()

    object Loading : ChristmasActionRow()

}
