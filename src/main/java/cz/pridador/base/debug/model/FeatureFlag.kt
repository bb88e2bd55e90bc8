/*
 * Describes a switchable flag with a key, a display title and a description, plus whether it is
 * currently enabled.
 */
package cz.pridador.base.debug.model

import cz.pridador.base.api.debug.api.model.FeatureFlagKey
import cz.pridador.base.utils.resource.StringResource

data class FeatureFlag(
    val key: FeatureFlagKey,
    val title: StringResource,
    val desc: StringResource,
    val isEnabled: Boolean,
) {
    companion object {
        /**
         * Reads the enabled state by calling the given lookup once with this flag's key; being
         * inline, the lambda is inlined at each call site.
         */
        inline fun newInstance(
            key: FeatureFlagKey,
            title: StringResource,
            desc: StringResource,
            isEnabled: (FeatureFlagKey) -> Boolean,
        ): FeatureFlag {
            return FeatureFlag(key, title, desc, isEnabled(key))
        }
    }
}
