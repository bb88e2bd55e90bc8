package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.dynamicform.viewmodel.form.usecase.AddFileUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.CancelUploadFileUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.RemoveFileUseCase
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.LoadWriteReviewFormUseCase
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.SendRatingFormUseCase
import cz.pridador.catalog.detail.review.viewmodel.write.usecase.SendReviewFormUseCase
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import app.login.LoginNavigation
import user.UserRepository
import navigation.dynamicform.DynamicFormNavigation
import web.WebNavigationRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class WriteReviewViewModel(
    userRepository: UserRepository<*, *>,
    reviewRepository: ReviewRepository,
    webNavigationRouter: WebNavigationRouter,
    loginNavigation: LoginNavigation,
    serverConfigRepository: ServerRepository,
    dynamicFormNavigationRouter: DynamicFormNavigation,
    dynamicFormRepository: DynamicFormRepository
) :
    MviViewModel<DetailWriteReviewViewState>(DetailWriteReviewViewState()) {

    private val loadWriteReviewFormUseCase = LoadWriteReviewFormUseCase(
        userRepository = userRepository,
        reviewRepository = reviewRepository,
        onParamsLoaded = { params ->
            stateModifier {
                copy(params = params)
            }
        },
        onRatingLoaded = { rating ->
            stateModifier {
                // The rating is applied to whatever form the state holds at that moment. A later
                // onFormLoaded replaces the whole form, including this rating.
                copy(
                    form = form.setRatingValue(rating)
                )
            }
        },
        onLoginReceived = { title ->
            stateModifier {
                // The login command is only stored in state here. Nothing is navigated until the
                // view acts on it.
                copy(loginText = title, loginCommand = loginNavigation.openLogin())
            }
        },
        onDataLoadingClicked = { stateModifier { copy(isLoading = true) } },
        onProductNameLoaded = { productName -> stateModifier { copy(productName = productName) } },
        onFormLoaded = { form, isForInsert ->
            stateModifier { copy(form = form, isForInsert = isForInsert) }
        },
        onAttachmentsReceived = { attachments -> stateModifier { copy(attachments = attachments) } },
        onFailure = { text -> stateModifier { copy(loadingFailure = text) } },
    )

    private val sendConfirmationUseCase = SendReviewFormUseCase(
        reviewRepository = reviewRepository,
        onLoading = { stateModifier { copy(confirmationState = PlaceHolderState()) } },
        onLoaded = { confirmationState -> stateModifier { copy(confirmationState = confirmationState) } },
        onError = { text -> stateModifier { copy(confirmationState = PlaceHolderState(text = text)) } }
    )

    private val sendRatingFormUseCase = SendRatingFormUseCase(
        reviewRepository = reviewRepository,
        onLoading = { stateModifier { copy(isLoading = true) } },
        onFormLoaded = { form -> stateModifier { copy(form = form, isLoading = false) } },
        onAttachmentsReceived = { attachments -> stateModifier { copy(attachments = attachments) } },
        onError = { text -> stateModifier { copy(loadingFailure = text) } }
    )

    /**
     * This is shared by all field-change use cases. Each one replaces the whole form in state with
     * the form returned by its setter.
     */
    private val onFormChanged: (Form) -> StateModifier<DetailWriteReviewViewState> =
        { newForm -> stateModifier { copy(form = newForm) } }

    private val ratingChangeUseCase = ChangeFormUseCase<StateModifier<DetailWriteReviewViewState>, Float>(
        { form, rating -> form.setRatingValue(rating) },
        onFormChanged
    )

    private val textChangeUseCase = ChangeFormUseCase<StateModifier<DetailWriteReviewViewState>, String>(
        { form, text -> form.setTextValue(text) },
        onFormChanged
    )

    private val prosChangeUseCase = ChangeFormUseCase<StateModifier<DetailWriteReviewViewState>, List<String>>(
        { form, pros -> form.setProsValue(pros) },
        onFormChanged
    )

    private val consChangeUseCase = ChangeFormUseCase<StateModifier<DetailWriteReviewViewState>, List<String>>(
        { form, cons -> form.setConsValue(cons) },
        onFormChanged
    )

    private val recommendChangeUseCase = ChangeFormUseCase<StateModifier<DetailWriteReviewViewState>, Boolean>(
        { form, recommend -> form.setRecommendValue(recommend) },
        onFormChanged
    )

    /**
     * Shared by OnCommandReceived and OnLinkClicked, so both only store the command in state.
     */
    private val navigationUseCase = useCaseToState<NavCommand> {
        map { command -> stateModifier { copy(navCommand = command) } }
    }

    private val webNavigationUseCase = useCaseToState<Any> {
        map {
            stateModifier {
                // The rules URL is read on each click, not when the view model is built.
                copy(navCommand = webNavigationRouter.openWeb(serverConfigRepository.getReviewRulesUrl()))
            }
        }
    }

    // Not wired to any intent in processedIntents
    private val dismissConfirmationUseCase = useCaseToState<Any> {
        map { stateModifier { copy(confirmationState = null) } }
    }

    private val attachmentPreviewUseCase = useCaseToState<Value.BlobAttachmentValue> {
        map { attachment ->
            stateModifier { copy(navCommand = dynamicFormNavigationRouter.openAttachment(attachment)) }
        }
    }

    private val attachmentsUseCase = AddFileUseCase(
        profileServicesRepository = dynamicFormRepository,
        onLoading = { attachmentsList -> stateModifier { copy(attachments = attachmentsList) } },
        onLoaded = { attachmentsList, form ->
            stateModifier {
                // Attachments and form are written in one copy so the form's attachment values and
                // the attachment list stay in step.
                copy(
                    attachments = attachmentsList,
                    form = form
                )
            }
        },
        onError = { errorText -> stateModifier { copy(loadingFailure = errorText) } }
    )

    private val formUpdateUseCase = RemoveFileUseCase(
        onResult = { attachments, form -> stateModifier { copy(attachments = attachments, form = form) } }
    )

    /**
     * Cancelling changes only the attachment list and leaves the form as it is.
     */
    private val cancelUploadUseCase = CancelUploadFileUseCase(
        dynamicFormRepository,
        { attachments -> stateModifier { copy(attachments = attachments) } }
    )

    /**
     * Every intent type is handled in its own branch and all branches run concurrently. Only the
     * first OnViewInitialized triggers a load, so a repeated initialization does not reload the
     * form, while every OnRetryClicked reloads it.
     */
    override fun Flow<MviIntent>.processedIntents(): Flow<StateModifier<DetailWriteReviewViewState>> {
        return merge(
            merge(
                intents<DetailWriteReviewIntent.OnViewInitialized>().take(1).map { it.params },
                intents<DetailWriteReviewIntent.OnRetryClicked>().map { it.params }
            ).processWith(loadWriteReviewFormUseCase),
            intents<DetailWriteReviewIntent.OnRatingChanged>().distinctUntilChanged()
                .map { it.rating }.processWith(ratingChangeUseCase),
            intents<DetailWriteReviewIntent.OnRatingSelected>().distinctUntilChanged()
                .map { it.rating }.processWith(sendRatingFormUseCase),
            intents<DetailWriteReviewIntent.OnTextChanged>().distinctUntilChanged().debounce(300L)
                .map { it.text }.processWith(textChangeUseCase),
            intents<DetailWriteReviewIntent.OnProsChanged>().distinctUntilChanged().debounce(300L)
                .map { it.pros }.processWith(prosChangeUseCase),
            intents<DetailWriteReviewIntent.OnConsChanged>().distinctUntilChanged().debounce(300L)
                .map { it.cons }.processWith(consChangeUseCase),
            intents<DetailWriteReviewIntent.OnRecommendChanged>().distinctUntilChanged().debounce(300L)
                .map { it.recommend }.processWith(recommendChangeUseCase),
            intents<DetailWriteReviewIntent.OnSendClicked>().map { it.form }
                .processWith(sendConfirmationUseCase),
            intents<DetailWriteReviewIntent.OnTermsClicked>().processWith(webNavigationUseCase),
            intents<DetailWriteReviewIntent.OnCommandReceived>().map { it.command }
                .processWith(navigationUseCase),
            intents<DetailWriteReviewIntent.OnLinkClicked>().map { it.command }
                .processWith(navigationUseCase),
            intents<DetailWriteReviewIntent.OnAttachmentClicked>().map { it.attachment }
                .processWith(attachmentPreviewUseCase),
            intents<DetailWriteReviewIntent.OnFileSelected>().map { it.file }
                .processWith(attachmentsUseCase),
            intents<DetailWriteReviewIntent.OnFileRemoved>().map { it.attachment }
                .processWith(formUpdateUseCase),
            intents<DetailWriteReviewIntent.OnUploadCancelled>().map { it.attachment }
                .processWith(cancelUploadUseCase)
        )
    }

    companion object

}
