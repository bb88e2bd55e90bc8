package cz.pridador.base.mvi

import cz.pridador.base.utils.resource.StringResource

/**
 * Carries only a description, with no title, image or action, unlike BlockingError.
 * The defaults describe a hidden error with an empty description.
 */
data class NonBlockingError(
    val visible : Boolean = false,
    val description : StringResource = StringResource.empty(),
)
