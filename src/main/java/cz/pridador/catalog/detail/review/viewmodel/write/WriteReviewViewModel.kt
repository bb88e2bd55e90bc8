/*
 * Runs the write-review screen as an MVI view model, where each user action arrives as an intent
 * paired with the current DetailWriteReviewViewState. Each intent is filtered and mapped by a flow
 * wrapper and then handed to a use case. The use case's callbacks emit state modifiers that reduce
 * the state. Loading fills the params, user id, product code, form and attachments, and edits
 * rewrite the loaded form in place. File use cases update the form and the attachments together,
 * and sends go through the review repository. Login, web and file-picker navigation is triggered
 * from the flows and callbacks that receive the navigators or the view model itself.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import app.login.LoginNavigation
import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.dynamicform.viewmodel.form.usecase.AddFileUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.CancelUploadFileUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.RemoveFileUseCase
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.navigation.command.WriteReviewCommand.WriteReviewArgs
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.LoadWriteReviewFormUseCase
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.SendRatingFormUseCase
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.SendReviewFormUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import navigation.dynamicform.DynamicFormNavigation
import user.UserRepository
import web.WebNavigationRouter

/**
 * The write-review dialog: loads the review (or rating) form of the product for the signed-in user,
 * keeps the user's edits in the form, uploads and removes images, and sends the rating or the review.
 */
class WriteReviewViewModel(
    userRepository: UserRepository<*, *>,
    reviewRepository: ReviewRepository,
    private val webNavigationRouter: WebNavigationRouter,
    loginNavigation: LoginNavigation,
    private val serverConfigRepository: ServerRepository,
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    dynamicFormRepository: DynamicFormRepository,
) : MviViewModel<ReviewAction, DetailWriteReviewViewState>(DetailWriteReviewViewState()) {

    /**
     * A flag of true means the rating form is shown: the first rating the user picks is sent at once.
     */
    private val loadFormUseCase = LoadWriteReviewFormUseCase(
        userRepository,
        reviewRepository,
        onSetParams = { params: DetailReviewParams -> stateModifier(ParamsStateModifier(params)) },
        onUserId = { userId: Int -> stateModifier { copy(userId = userId) } },
        onLoginRequired = { message: StringResource? ->
            stateModifier(LoginStateModifier(message ?: StringResource.empty(), loginNavigation))
        },
        onLoading = { stateModifier(ClearStateModifier) },
        onProductCode = { code: String? -> stateModifier { copy(productCode = code) } },
        onSuccess = { form: Form, submitRatingOnly: Boolean ->
            stateModifier { copy(contentState = DataResult.Success(form), submitRatingOnly = submitRatingOnly) }
        },
        onAttachments = { attachments: Attachments -> stateModifier(SetAttachmentsReducer(attachments)) },
        onError = { message: StringResource? ->
            stateModifier(StringResourceStateModifier(message ?: StringResource.empty()))
        },
    )

    /**
     * The review form that comes back replaces the rating form.
     */
    private val sendRatingUseCase = SendRatingFormUseCase(
        reviewRepository,
        onLoading = { stateModifier(ClearStateModifier) },
        onSuccess = { form: Form ->
            stateModifier { copy(contentState = DataResult.Success(form), submitRatingOnly = false) }
        },
        onAttachments = { attachments: Attachments -> stateModifier(SetAttachmentsReducer(attachments)) },
        onError = { message: StringResource -> stateModifier(StringResourceStateModifier(message)) },
    )

    /**
     * A failed send leaves the confirmation and shows the message, so the user may send again.
     */
    private val sendReviewUseCase = SendReviewFormUseCase(
        reviewRepository,
        onLoading = { stateModifier(ResetConfirmationReducer) },
        onSuccess = { confirmation: PlaceHolderState -> stateModifier { copy(confirmationState = confirmation) } },
        onError = { message: StringResource ->
            stateModifier { copy(confirmationState = PlaceHolderState.Idle, toastMsg = Event(message)) }
        },
    )

    /**
     * Wraps an updater that takes the current form and the new datum D and returns a Value or
     * null. Whatever form the resulting ChangeFormUseCase produces is written back by
     * SetFormContentReducer, so every field edit uses one reducer path and the edits differ only
     * in their updater.
     */
    private fun <D> changeFormUseCase(updater: (Form, D) -> Value?) =
        ChangeFormUseCase<StateModifier<DetailWriteReviewViewState>, D>(updater) { form ->
            stateModifier(SetFormContentReducer(form))
        }

    /**
     * Each edit kind gets its own instance. D is inferred from the updater's parameter type, so
     * each use case accepts only the datum its updater takes.
     */
    private val ratingUseCase = changeFormUseCase(RatingValueUpdater)
    private val textUseCase = changeFormUseCase(DescriptionValueUpdater)
    private val prosUseCase = changeFormUseCase(PositiveSetUpdater)
    private val consUseCase = changeFormUseCase(NegativeSetUpdater)
    private val anonymUseCase = changeFormUseCase(AnonymFlagUpdater)

    /**
     * While an upload runs, only the attachments are replaced, so the form keeps its last value.
     * On success, the form and the attachments are set in one reduction, so observers see no step
     * where they disagree. A failure reaches state only through SetFailureReducer with the
     * message.
     */
    private val addFileUseCase = AddFileUseCase(
        dynamicFormRepository,
        onLoading = { attachments: Attachments -> stateModifier(AttachmentsStateModifier(attachments)) },
        onSuccess = { attachments: Attachments, form: Form ->
            stateModifier(SetFormAndAttachmentsReducer(form, attachments))
        },
        onError = { message: StringResource -> stateModifier(SetFailureReducer(message)) },
    )

    /**
     * Removal calls no repository here; the use case returns the new attachments and form, and
     * both are written together as on a successful upload.
     */
    private val removeFileUseCase = RemoveFileUseCase { attachments: Attachments, form: Form ->
        stateModifier(SetFormAndAttachmentsReducer(form, attachments))
    }

    /**
     * Cancelling an upload goes through the form repository but updates only the attachments,
     * leaving the form content as it was.
     */
    private val cancelUploadUseCase = CancelUploadFileUseCase(dynamicFormRepository) { attachments: Attachments ->
        stateModifier(AttachmentsStateModifier(attachments))
    }

    /**
     * Form edits need a loaded form; sends and uploads also need the product code or the attachments.
     */
    override fun Flow<Pair<ReviewAction, DetailWriteReviewViewState>>.processedIntents(): Flow<StateModifier<DetailWriteReviewViewState>> {
        // The branches run concurrently, and their order in merge implies no order of state
        // changes. Only the first OnViewInitialized loads the form, because of take(1); later
        // loads come only from Refreshed intents, and both sources go through the same
        // loadFormUseCase. Each RatingChanged intent feeds two branches, one ending in
        // sendRatingUseCase and one in ratingUseCase. Text and pros edits are dropped unless
        // contentState is DataResult.Success, so typing before the form loads changes nothing.
        // AttachmentFlow, TermsStateFlow and StateMappingFlow are merged without processWith. The
        // declared return type forces them to emit state modifiers themselves, and they get this
        // view model to do so. Cancelled only returns the confirmation to Idle.
        return merge(
            merge(
                intents<ReviewAction.OnViewInitialized>().take(1).map { (action, _) ->
                    (action.args as WriteReviewArgs.WithParams).params
                },
                ReviewParamsFlow(intents<ReviewAction.Refreshed>()),
            ).processWith(loadFormUseCase),
            ReviewUseCaseParamsFlow(SubmitRatingOnlyFilterFlow(intents<ReviewAction.RatingChanged>())).processWith(sendRatingUseCase),
            RatingStateFlow(ContentStateFilterFlow(FilterRatingSubmitFlow(intents<ReviewAction.RatingChanged>()))).processWith(ratingUseCase),
            TextStateFlow(intents<ReviewAction.TextChanged>().filter { (_, state) -> state.contentState is DataResult.Success })
                .processWith(textUseCase),
            ProsListFlow(intents<ReviewAction.ProsListChanged>().filter { (_, state) -> state.contentState is DataResult.Success })
                .processWith(prosUseCase),
            ConsListFlow(LoadedStateFilterFlow(intents<ReviewAction.ConsListChanged>())).processWith(consUseCase),
            EnabledFlow(ReadyStateFilterFlow(intents<ReviewAction.AnonymChanged>())).processWith(anonymUseCase),
            FormUseCaseParamsFlow(intents<ReviewAction.SendReviewClicked>()).processWith(sendReviewUseCase),
            AttachmentFlow(BlobAttachmentFlow(intents<ReviewAction.AddAttachmentClicked>()), this@WriteReviewViewModel, dynamicFormNavigationRouter),
            MapUploadRequestFlow(intents<ReviewAction.AttachmentSelected>()).processWith(addFileUseCase),
            MapAttachmentRequestFlow(intents<ReviewAction.RemoveAttachmentClicked>()).processWith(removeFileUseCase),
            AttachmentsMapFlow(intents<ReviewAction.Loaded>()).processWith(cancelUploadUseCase),
            intents<ReviewAction.Cancelled>().map { stateModifier { copy(confirmationState = PlaceHolderState.Idle) } },
            TermsStateFlow(intents<ReviewAction.Started>(), this@WriteReviewViewModel, webNavigationRouter, serverConfigRepository),
            StateMappingFlow(intents<ReviewAction.Dismissed>(), this@WriteReviewViewModel),
        )
    }
}
