/*
 * Bundles a title, description and optional action for showing an error, where only the title is
 * required.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource
import resources.error.ErrorStrings

open class ErrorData(
    val title: StringResource,
    val description: StringResource = StringResource.empty(),
    val action: ActionExceptionData = ActionExceptionData()
) {
    /**
     * Preset using the repository server error title and text, with the action shown and labelled
     * LABEL_LOADING_REPEAT_REPO.
     */
    companion object ErrorDataFactory {
        fun generalErrorExceptionData() = ErrorData(
            title = ErrorStrings.TITLE_SERVER_ERROR_REPO,
            description = ErrorStrings.TEXT_SERVER_ERROR_REPO,
            action = ActionExceptionData(isVisible = true, label = ErrorStrings.LABEL_LOADING_REPEAT_REPO)
        )
    }
}
