package cz.pridador.base.mvi

import cz.pridador.base.utils.resource.StringResource

/**
 * Carries only a description, with no title, image or action, unlike BlockingError.
 */
data class NonBlockingError(
    val visible : Boolean,
    val description : StringResource
)
