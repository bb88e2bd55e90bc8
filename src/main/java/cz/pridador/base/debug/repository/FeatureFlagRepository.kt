/*
 * Extends the app-wide FeatureFlags check with the list of flags shown in the debug screen and a
 * way to save one flag.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.api.debug.api.model.FeatureFlagKey
import cz.pridador.base.debug.model.FeatureFlag
import app.debug2.FeatureFlags

interface FeatureFlagRepository : FeatureFlags {
    val allFeatures: List<FeatureFlag>
    override fun isFeatureEnabled(key: FeatureFlagKey): Boolean
    fun save(key: FeatureFlagKey, enabled: Boolean)
}
