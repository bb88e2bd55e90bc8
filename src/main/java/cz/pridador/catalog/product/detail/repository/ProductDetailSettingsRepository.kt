package cz.pridador.catalog.product.detail.repository

import cz.pridador.catalog.product.detail.model.settings.ProductDetailSettings
import kotlinx.coroutines.flow.StateFlow

/**
 * The product detail settings the screen reads and changes.
 */
interface ProductDetailSettingsRepository {

    fun settings(): StateFlow<ProductDetailSettings>

    /**
     * updater gets the current settings as its receiver and returns their replacement.
     */
    fun updateSettings(updater: ProductDetailSettings.() -> ProductDetailSettings)
}
