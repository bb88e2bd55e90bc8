/*
 * Requests camera capture by setting navCommand to a command that carries the file helper.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.dynamicform.navigation.command.CameraCaptureCommand
import cz.pridador.base.form.util.FileUploadHelper

internal class TakePictureStateModifier(
    private val requestBodyFileUtils: FileUploadHelper
) : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {
    /**
     * Builds a new CameraCaptureCommand on every call and leaves the other fields unchanged.
     */
    override fun invoke(state: DynamicFormPickImageViewState) =
        state.copy(navCommand = CameraCaptureCommand(requestBodyFileUtils))
}
