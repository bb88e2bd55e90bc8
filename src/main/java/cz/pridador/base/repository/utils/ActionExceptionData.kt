/*
 * Describes an optional error action, with a visibility flag and a label that default to hidden
 * and empty.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource

data class ActionExceptionData(
    val isVisible: Boolean = false,
    val label: StringResource = StringResource.empty()
)
