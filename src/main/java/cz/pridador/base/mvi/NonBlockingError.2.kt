/*
 * A non-blocking error message with a visibility flag; by default it is hidden.
 */
package cz.pridador.base.mvi

import cz.pridador.base.utils.resource.StringResource

data class NonBlockingError constructor(
    val isVisible: Boolean = false,
    val description: StringResource = StringResource.empty(),
)
