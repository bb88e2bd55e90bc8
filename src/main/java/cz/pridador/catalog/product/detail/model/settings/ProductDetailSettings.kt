/*
 * Data class holding one Boolean setting, shouldShowMagazineInfoDialog, with value equality.
 */
package cz.pridador.catalog.product.detail.model.settings

data class ProductDetailSettings(
    val shouldShowMagazineInfoDialog: Boolean,
)
