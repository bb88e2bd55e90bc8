/*
 * Holds a list of remote configuration key-value pairs together with a displayable status text.
 */
package cz.pridador.base.debug.model

import cz.pridador.base.utils.resource.StringResource

data class RemoteConfigInfo(
    val remoteConfigList: List<RemoteConfigPair>,
    val status: StringResource,
)
