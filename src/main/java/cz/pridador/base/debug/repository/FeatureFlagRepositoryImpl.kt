/*
 * Describes the known feature flags for display and passes reads and writes straight through to
 * FeatureFlagPersistence without keeping a copy of the values.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.api.debug.api.model.FeatureFlagKey
import cz.pridador.base.debug.model.FeatureFlag
import cz.pridador.base.utils.resource.AndroidStringResource
import resources.DebugStrings

internal class FeatureFlagRepositoryImpl(
    private val featureFlagPersistence: FeatureFlagPersistence
) : FeatureFlagRepository {

    /**
     * A getter, so each access builds a new list of two flags.
     */
    override val allFeatures: List<FeatureFlag>
        get() = listOf(
            createFeatureFlag(
                key = FeatureFlagKey.ALZA_EXPRESS_ORDER_STATE,
                titleResId = DebugStrings.expressOrderState,
                descResId = DebugStrings.expressOrderStateDescription
            ),
            createFeatureFlag(
                key = FeatureFlagKey.SIGNALR_LOGCAT,
                titleResId = DebugStrings.signalRLogcat,
                descResId = DebugStrings.signalRLogcatDescription
            )
        )

    override fun isFeatureEnabled(key: FeatureFlagKey): Boolean {
        return featureFlagPersistence.isFeatureEnabled(key)
    }

    /**
     * Writes through at once; a later isFeatureEnabled for the same key reads back from the same
     * persistence.
     */
    override fun save(key: FeatureFlagKey, enabled: Boolean) {
        featureFlagPersistence.commitFeature(key, enabled)
    }

    private fun createFeatureFlag(
        key: FeatureFlagKey,
        titleResId: Int,
        descResId: Int
    ): FeatureFlag {
        // The enabled state is handed over as a lambda over persistence, not as a value read here.
        return FeatureFlag.newInstance(
            key = key,
            title = AndroidStringResource.fromInt(titleResId),
            desc = AndroidStringResource.fromInt(descResId)
        ) { id -> featureFlagPersistence.isFeatureEnabled(id) }
    }
}
