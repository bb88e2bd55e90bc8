package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.dynamicform.viewmodel.image.usecase.CopyFileToCacheUseCase
import cz.pridador.base.dynamicform.viewmodel.image.usecase.PictureTakenUseCase
import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import data.inject.FileUploadManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * Routes each intent stream to the processor or use case that turns it into state changes.
 */
internal class DynamicFormPickImageViewModel(
    fileHelper: FileUploadManager,
    requestBodyFileUtils: FileUploadHelper
) : MviViewModel<DynamicFormPickImageViewState>(initialViewState = DynamicFormPickImageViewState()) {

    private val paramsProcessor = useCaseToState<DynamicFormPickImageParams> { ParamsFlow(this, this@DynamicFormPickImageViewModel) }

    private val attachmentUseCase = CopyFileToCacheUseCase(
        fileHelper = fileHelper,
        onLoadingStarted = { stateModifier { LoadingStateModifier(this) } },
        onResult = { stateModifier { PickedAttachmentModifier(it)(this) } },
        onError = { stateModifier { PickErrorModifier(it)(this) } }
    )

    /**
     * Unlike attachmentUseCase, its results and errors leave isLoading as it is.
     */
    private val galleryUseCase = PictureTakenUseCase(
        fileHelper = fileHelper,
        onResult = { stateModifier { PickedAttachmentCommandModifier(it)(this) } },
        onError = { stateModifier { ResourceStateModifier(it)(this) } }
    )

    private val takePictureProcessor = useCaseToState<Any> {
        TakePictureFlow(this, this@DynamicFormPickImageViewModel, requestBodyFileUtils)
    }
    private val galleryProcessor = useCaseToState<Any> { GalleryFlow(this, this@DynamicFormPickImageViewModel) }

    /**
     * Only the first launch intent is used, so params are applied once. Granted and error-type
     * intents both open the camera. Denied and content-type intents both open the gallery.
     */
    override fun Flow<IntentBase>.processedIntents() = merge(
        launchIntent().take(1).map { it.params }.processWith(paramsProcessor),
        dismissIntent().processWith(attachmentUseCase),
        retryIntent().processWith(galleryUseCase),
        merge(
            grantedIntent(),
            errorTypeIntent()
        ).processWith(takePictureProcessor),
        merge(
            deniedIntent(),
            contentTypeIntent()
        ).processWith(galleryProcessor),
    )
}
