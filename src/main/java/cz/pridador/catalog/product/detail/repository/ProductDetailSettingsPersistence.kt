/*
 * Implements SettingsProvider for ProductDetailSettings by delegating to the store that the
 * factory builds under the name productDetail from one read callback and one write callback.
 */
package cz.pridador.catalog.product.detail.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.catalog.product.detail.model.settings.ProductDetailSettings

/**
 * Stores the product detail settings; the magazine info dialog shows until it is turned off.
 */
class ProductDetailSettingsPersistence(
    settingsDelegate: SettingsProvider.SettingsProviderFactory,
) : SettingsProvider<ProductDetailSettings> by settingsDelegate.invoke(
    name = "productDetail",
    getSettingsCallback = {
        ProductDetailSettings(
            shouldShowMagazineInfoDialog = getBoolean(SHOW_MAGAZINE_INFO_DIALOG, true),
        )
    },
    commitSettingsCallback = {
        putBoolean(SHOW_MAGAZINE_INFO_DIALOG, it.shouldShowMagazineInfoDialog)
    },
) {

    companion object {

        /**
         * Key of the only stored boolean; reading it when the key is absent yields true.
         */
        private const val SHOW_MAGAZINE_INFO_DIALOG = "shouldShowMagazineInfoDialog"
    }
}
