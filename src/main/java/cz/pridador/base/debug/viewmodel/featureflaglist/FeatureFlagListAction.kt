/*
 * Defines the intents the feature flag list screen can send: reload, set one flag by key to a
 * checked value, or dismiss.
 */
package cz.pridador.base.debug.viewmodel.featureflaglist

import cz.pridador.base.api.debug.api.model.FeatureFlagKey
import cz.pridador.base.utils.mvi.MviIntent

sealed class FeatureFlagListAction : MviIntent {
    object Refresh : FeatureFlagListAction()

    data class OnFeatureFlagChanged(
        val key: FeatureFlagKey,
        val isChecked: Boolean,
    ) : FeatureFlagListAction()

    object Dismiss : FeatureFlagListAction()
}
