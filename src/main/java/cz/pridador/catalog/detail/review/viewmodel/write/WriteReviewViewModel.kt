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
import kotlinx.coroutines.flow.mapNotNull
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
    webNavigationRouter: WebNavigationRouter,
    loginNavigation: LoginNavigation,
    serverConfigRepository: ServerRepository,
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    dynamicFormRepository: DynamicFormRepository,
) : MviViewModel<ReviewAction, DetailWriteReviewViewState>(DetailWriteReviewViewState()) {

    /**
     * A flag of true means the rating form is shown: the first rating the user picks is sent at once.
     */
    private val loadFormUseCase = LoadWriteReviewFormUseCase(
        userRepository,
        reviewRepository,
        onSetParams = { params: DetailReviewParams -> reduce(ParamsStateModifier(params)) },
        onUserId = { userId: Int -> stateModifier { copy(userId = userId) } },
        onLoginRequired = { message: StringResource? ->
            reduce(LoginStateModifier(message ?: StringResource.empty(), loginNavigation))
        },
        onLoading = { reduce(ClearStateModifier) },
        onProductCode = { code: String? -> stateModifier { copy(productCode = code) } },
        onSuccess = { form: Form, submitRatingOnly: Boolean ->
            stateModifier { copy(contentState = DataResult.Success(form), submitRatingOnly = submitRatingOnly) }
        },
        onAttachments = { attachments: Attachments -> reduce(SetAttachmentsReducer(attachments)) },
        onError = { message: StringResource? ->
            reduce(StringResourceStateModifier(message ?: StringResource.empty()))
        },
    )

    /**
     * The review form that comes back replaces the rating form.
     */
    private val sendRatingUseCase = SendRatingFormUseCase(
        reviewRepository,
        onLoading = { reduce(ClearStateModifier) },
        onSuccess = { form: Form ->
            stateModifier { copy(contentState = DataResult.Success(form), submitRatingOnly = false) }
        },
        onAttachments = { attachments: Attachments -> reduce(SetAttachmentsReducer(attachments)) },
        onError = { message: StringResource -> reduce(StringResourceStateModifier(message)) },
    )

    /**
     * A failed send leaves the confirmation and shows the message, so the user may send again.
     */
    private val sendReviewUseCase = SendReviewFormUseCase(
        reviewRepository,
        onLoading = { reduce(ResetConfirmationReducer) },
        onSuccess = { confirmation: PlaceHolderState -> stateModifier { copy(confirmationState = confirmation) } },
        onError = { message: StringResource ->
            stateModifier { copy(confirmationState = PlaceHolderState.Idle, toastMsg = Event(message)) }
        },
    )

    private fun <D> changeFormUseCase(updater: (Form, D) -> Value?) =
        ChangeFormUseCase<StateModifier<DetailWriteReviewViewState>, D>(updater) { form ->
            reduce(SetFormContentReducer(form))
        }

    private val ratingUseCase = changeFormUseCase(RatingValueUpdater)
    private val textUseCase = changeFormUseCase(DescriptionValueUpdater)
    private val prosUseCase = changeFormUseCase(PositiveSetUpdater)
    private val consUseCase = changeFormUseCase(NegativeSetUpdater)
    private val anonymUseCase = changeFormUseCase(AnonymFlagUpdater)

    private val addFileUseCase = AddFileUseCase(
        dynamicFormRepository,
        onLoading = { attachments: Attachments -> reduce(AttachmentsStateModifier(attachments)) },
        onSuccess = { attachments: Attachments, form: Form ->
            reduce(SetFormAndAttachmentsReducer(form, attachments))
        },
        onError = { message: StringResource -> reduce(SetFailureReducer(message)) },
    )

    private val removeFileUseCase = RemoveFileUseCase { attachments: Attachments, form: Form ->
        reduce(SetFormAndAttachmentsReducer(form, attachments))
    }

    private val cancelUploadUseCase = CancelUploadFileUseCase(dynamicFormRepository) { attachments: Attachments ->
        reduce(AttachmentsStateModifier(attachments))
    }

    private val termsReducer = SetTermsWebReducer(webNavigationRouter, serverConfigRepository)

    private fun reduce(modifier: (DetailWriteReviewViewState) -> DetailWriteReviewViewState): StateModifier<DetailWriteReviewViewState> =
        stateModifier { modifier(this) }

    /**
     * Form edits need a loaded form; sends and uploads also need the product code or the attachments.
     */
    override fun Flow<Pair<ReviewAction, DetailWriteReviewViewState>>.processedIntents(): Flow<StateModifier<DetailWriteReviewViewState>> {
        return merge(
            merge(
                intents<ReviewAction.OnViewInitialized>().take(1).map { (action, _) ->
                    (action.args as WriteReviewArgs.WithParams).params
                },
                intents<ReviewAction.Refreshed>().mapNotNull { (_, state) -> state.params },
            ).processWith(loadFormUseCase),
            intents<ReviewAction.RatingChanged>()
                .filter { (_, state) -> state.submitRatingOnly == true }
                .mapNotNull { (action, state) ->
                    val form = state.contentState as? DataResult.Success ?: return@mapNotNull null
                    val code = state.productCode ?: return@mapNotNull null
                    SendRatingFormUseCase.SendRating(form.data, action.rating, code)
                }.processWith(sendRatingUseCase),
            intents<ReviewAction.RatingChanged>()
                .filter { (_, state) -> state.submitRatingOnly != true }
                .mapNotNull { (action, state) -> state.inputOf(action.rating) }
                .processWith(ratingUseCase),
            intents<ReviewAction.TextChanged>().mapNotNull { (action, state) -> state.inputOf(action.text) }
                .processWith(textUseCase),
            intents<ReviewAction.ProsListChanged>().mapNotNull { (action, state) -> state.inputOf(action.prosList) }
                .processWith(prosUseCase),
            intents<ReviewAction.ConsListChanged>().mapNotNull { (action, state) -> state.inputOf(action.consList) }
                .processWith(consUseCase),
            intents<ReviewAction.AnonymChanged>().mapNotNull { (action, state) -> state.inputOf(action.enabled) }
                .processWith(anonymUseCase),
            intents<ReviewAction.SendReviewClicked>().mapNotNull { (action, state) ->
                val form = action.form ?: (state.contentState as? DataResult.Success)?.data ?: return@mapNotNull null
                val code = state.productCode ?: return@mapNotNull null
                SendReviewFormUseCase.SendReview(form, code)
            }.processWith(sendReviewUseCase),
            intents<ReviewAction.AddAttachmentClicked>().map {
                reduce(PickImageStateModifier(dynamicFormNavigationRouter))
            },
            intents<ReviewAction.AttachmentSelected>().mapNotNull { (action, state) ->
                val file = action.value.value?.firstOrNull() ?: return@mapNotNull null
                val attachments = state.attachments ?: return@mapNotNull null
                val form = (state.contentState as? DataResult.Success)?.data ?: return@mapNotNull null
                AddFileUseCase.Params(attachments, form, file, IMAGES)
            }.processWith(addFileUseCase),
            intents<ReviewAction.RemoveAttachmentClicked>().mapNotNull { (action, state) ->
                val attachments = state.attachments ?: return@mapNotNull null
                val form = (state.contentState as? DataResult.Success)?.data ?: return@mapNotNull null
                RemoveFileUseCase.Params(attachments, form, action.id, IMAGES)
            }.processWith(removeFileUseCase),
            intents<ReviewAction.Loaded>().mapNotNull { (_, state) -> state.attachments }
                .processWith(cancelUploadUseCase),
            intents<ReviewAction.Cancelled>().map { reduce { it.copy(confirmationState = PlaceHolderState.Idle) } },
            intents<ReviewAction.Started>().map { reduce(termsReducer) },
            intents<ReviewAction.Dismissed>().map { reduce(StateClearModifier) },
        )
    }

    private fun <D> DetailWriteReviewViewState.inputOf(value: D): ChangeFormUseCase.InputChangedData<D>? =
        (contentState as? DataResult.Success)?.let { ChangeFormUseCase.InputChangedData(value, it) }

    private companion object {
        const val IMAGES = "images"
    }
}
