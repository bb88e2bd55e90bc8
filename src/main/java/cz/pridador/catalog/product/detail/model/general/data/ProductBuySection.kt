/*
 * Immutable snapshot of the buy panel's visibility flags, button state, text and colour for a
 * product detail screen.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.utils.resource.StringResource

data class ProductBuySection(
    val panelVisible: Boolean,
    val buyPanelVisible: Boolean,
    val buyBtnEnabled: Boolean,
    val buyBtnVisible: Boolean,
    val buyBtnTextColorResId: Int,
    val buyBtnText: StringResource,
    val buyBtnFastOrderVisible: Boolean,
    val showAlternativesBtnVisible: Boolean,
    val cprice: String?,
    val price: String?,
    val watchAvailabilityBtnVisible: Boolean,
    val remindBtnVisible: Boolean,
    val goToLibraryVisible: Boolean,
)
