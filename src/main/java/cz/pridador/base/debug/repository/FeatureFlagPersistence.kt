/*
 * Contract for storing and reading one on/off value per feature flag key.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.api.debug.api.model.FeatureFlagKey

interface FeatureFlagPersistence {
    fun commitFeature(key: FeatureFlagKey, enabled: Boolean)
    fun isFeatureEnabled(key: FeatureFlagKey): Boolean
}
