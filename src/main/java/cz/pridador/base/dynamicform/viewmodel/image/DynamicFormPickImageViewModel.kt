/*
 * Drives the image-picking screen: every view action arrives paired with the current state, only()
 * splits that stream by action type, and each branch yields state modifiers that are merged into
 * one output stream. The first OnViewInitialized stores the params in state. File picks and
 * gallery requests read the attachment from those params, so they must come after initialization
 * or they are dropped. Camera and gallery choices only set navCommand, while the two use cases
 * report back through callbacks that become state modifiers.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.dynamicform.viewmodel.image.usecase.CopyFileToCacheUseCase
import cz.pridador.base.dynamicform.viewmodel.image.usecase.PictureTakenUseCase
import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import data.inject.FileUploadManager
import cz.pridador.base.dynamicform.navigation.command.AttachmentResultCommand
import cz.pridador.base.dynamicform.navigation.command.CameraCaptureCommand
import cz.pridador.base.dynamicform.navigation.command.PickFromGalleryCommand
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * Routes each action stream to the use case or state change that handles it.
 */
class DynamicFormPickImageViewModel(
    fileHelper: FileUploadManager,
    requestBodyFileUtils: FileUploadHelper
) : MviViewModel<PickImageAction, DynamicFormPickImageViewState>(DynamicFormPickImageViewState()) {

    /**
     * Its loading callback raises the progress dialog before the copy runs. Success hides the
     * dialog and sets a navigation command carrying the copied value, and an error shows the
     * message and hides the dialog.
     */
    private val copyFileUseCase = CopyFileToCacheUseCase(
        fileHelper = fileHelper,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { value -> stateModifier { copy(navCommand = AttachmentResultCommand(value), progressDialogVisible = false) } },
        onError = { message -> stateModifier { copy(errorMsg = Event(message), progressDialogVisible = false) } }
    )

    /**
     * Unlike copyFileUseCase, its results and errors leave the progress dialog as it is.
     */
    private val pictureTakenUseCase = PictureTakenUseCase(
        fileHelper = fileHelper,
        onSuccess = { value -> stateModifier { copy(navCommand = AttachmentResultCommand(value)) } },
        onError = { message -> stateModifier { copy(errorMsg = Event(message)) } }
    )

    /**
     * Built once and reused, so every matching action emits this same modifier instance.
     */
    private val openCamera: StateModifier<DynamicFormPickImageViewState> =
        stateModifier { copy(navCommand = CameraCaptureCommand(requestBodyFileUtils)) }

    /**
     * Shared in the same way as openCamera and applied for each denied permission or dismissal.
     */
    private val openGallery: StateModifier<DynamicFormPickImageViewState> =
        stateModifier { copy(navCommand = PickFromGalleryCommand()) }

    /**
     * Narrows the paired stream to one action subtype T, keeping the state alongside each action.
     */
    private inline fun <reified T : PickImageAction> Flow<Pair<PickImageAction, DynamicFormPickImageViewState>>.only():
        Flow<Pair<T, DynamicFormPickImageViewState>> {
        // Runs when only() is called, while processedIntents builds its branches, which is seven
        // times per build and before anything is collected.
        increaseCounter()
        // The cast holds because the filter keeps only pairs whose action is a T; postSync runs as
        // each branch starts collecting, ahead of its first element.
        @Suppress("UNCHECKED_CAST")
        return onStart { postSync() }.filter { it.first is T } as Flow<Pair<T, DynamicFormPickImageViewState>>
    }

    /**
     * Only the first OnViewInitialized is used, so params are applied once. A granted camera
     * permission and a camera request both open the camera; a denied permission and a dismissal
     * both open the gallery. The attachment flows emit nothing until params are set.
     */
    override fun Flow<Pair<PickImageAction, DynamicFormPickImageViewState>>.processedIntents(): Flow<StateModifier<DynamicFormPickImageViewState>> = merge(
        only<PickImageAction.OnViewInitialized>().take(1).map { (action, _) -> stateModifier { copy(params = action.params) } },
        only<PickImageAction.OnFilePicked>()
            .mapNotNull { (action, state) -> state.params?.attachment?.let { CopyFileToCacheUseCase.CopyFileParams(it, action.uri) } }
            .processWith(copyFileUseCase),
        only<PickImageAction.GalleryRequested>()
            .mapNotNull { (_, state) -> state.params?.attachment }
            .processWith(pictureTakenUseCase),
        merge(
            only<PickImageAction.OnCameraPermission>().filter { it.first.granted },
            only<PickImageAction.CameraRequested>(),
        ).map { openCamera },
        merge(
            only<PickImageAction.OnCameraPermission>().filter { !it.first.granted },
            only<PickImageAction.Dismissed>(),
        ).map { openGallery },
    )
}
