/*
 * Holds the content of a blocking error view: a visibility flag, title and image, plus an optional
 * description and action; hidden() builds an invisible instance with an empty title and image.
 */
package cz.pridador.base.mvi

import cz.pridador.base.repository.utils.ActionExceptionData
import cz.pridador.base.resource.ImageResource
import cz.pridador.base.utils.resource.StringResource

data class BlockingError(
    val isVisible: Boolean,
    val title: StringResource,
    val image: ImageResource,
    val description: StringResource = StringResource.empty(),
    val action: ActionExceptionData = ActionExceptionData()
) {

    companion object {
        fun hidden(): BlockingError = BlockingError(false, StringResource.empty(), ImageResource.empty())
    }
}
