package cz.pridador.base.setup.model.data

import cz.pridador.base.utils.resource.StringResource

/**
 * @param skipVisible True if it is possible to cancel the update, false if cancel is impossible
 */
data class AppUpdate(
    val skipVisible: Boolean,
    val title: StringResource,
    val text: StringResource
)
