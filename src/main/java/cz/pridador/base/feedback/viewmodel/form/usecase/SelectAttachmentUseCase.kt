/*
 * Turns each attachment request into two actions: it first creates a file in the requested
 * directory and emits its URI string through onFilePath, then emits a navigation command built
 * from that request. flatMapLatest cancels a request still in progress when a new one arrives. The
 * two lambdas map results to the caller's action type A.
 */
package cz.pridador.base.feedback.viewmodel.form.usecase

import cz.pridador.base.feedback.navigation.command.CameraCaptureCommand
import cz.pridador.base.feedback.navigation.command.FileNavCommand
import cz.pridador.base.feedback.util.FeedbackFileHelper
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import files.FileProvidersUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SelectAttachmentUseCase<A>(
    private val fileProvidersUtils: FileProvidersUtils,
    private val onFilePath: (String) -> A,
    private val onNavCommand: (NavCommand) -> A
) : UseCase<SelectAttachmentUseCase.SelectAttachmentData, A> {

    data class SelectAttachmentData(
        val fromCamera: Boolean,
        val directoryPath: String,
        val fileRequestCode: Int,
        val imageRequestCode: Int,
        val permissionRequestCode: Int
    )

    override fun Flow<SelectAttachmentData>.process(): Flow<A> =
        flatMapLatest {
            flow {
                val uri = FeedbackFileHelper.createFile(fileProvidersUtils, it.directoryPath)
                // The file path is emitted before the navigation command, so receivers get the
                // path first.
                emit(onFilePath(uri.toString()))
                val navCommand: NavCommand = if (it.fromCamera) {
                    // The camera command gets the new file's URI along with the image and
                    // permission request codes.
                    CameraCaptureCommand(
                        it.imageRequestCode,
                        it.permissionRequestCode,
                        uri
                    )
                } else {
                    // The picker path also creates a file and emits its path, but the command
                    // carries only the request code.
                    FileNavCommand(it.fileRequestCode)
                }
                emit(onNavCommand(navCommand))
            }
        }
}
