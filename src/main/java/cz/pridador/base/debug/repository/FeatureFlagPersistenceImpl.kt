/*
 * Stores feature flag states in a settings store named featureFlagList, which is created lazily on
 * the first read or write.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.api.debug.api.model.FeatureFlagKey
import com.russhwolf.settings.Settings

internal class FeatureFlagPersistenceImpl(
    settingsFactory: Settings.Factory
) : FeatureFlagPersistence {

    private val settings by lazy {
        settingsFactory.create("featureFlagList")
    }

    override fun commitFeature(key: FeatureFlagKey, enabled: Boolean) {
        settings.putBoolean(key.name, enabled)
    }

    override fun isFeatureEnabled(key: FeatureFlagKey): Boolean {
        // Keys are the enum constant names, so renaming a constant loses its saved value; unset
        // keys read as false.
        return settings.getBoolean(key.name, false)
    }

    companion object
}
