/*
 * Answers whether the feature named by a flag key is enabled.
 */
package app.debug2

import cz.pridador.base.api.debug.api.model.FeatureFlagKey

interface FeatureFlags {
    fun isFeatureEnabled(key: FeatureFlagKey): Boolean
}
