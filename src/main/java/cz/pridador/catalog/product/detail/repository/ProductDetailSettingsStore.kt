/*
 * Serves the product detail settings from a state flow seeded from the settings provider; each
 * update derives new settings from the current value, publishes them, then commits them to the
 * provider.
 */
package cz.pridador.catalog.product.detail.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.catalog.product.detail.model.settings.ProductDetailSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the product detail settings in memory over their persistence.
 */
class ProductDetailSettingsStore(
    private val settingsProvider: SettingsProvider<ProductDetailSettings>,
) : ProductDetailSettingsRepository {

    /**
     * Lazy, so the provider is first read on the first settings() or updateSettings() call.
     */
    private val state by lazy { MutableStateFlow(settingsProvider.settings) }

    override fun settings(): StateFlow<ProductDetailSettings> = state.asStateFlow()

    override fun updateSettings(updater: ProductDetailSettings.() -> ProductDetailSettings) {
        val settings = state.value.updater()
        state.value = settings
        settingsProvider.commitSettings(settings)
    }
}
