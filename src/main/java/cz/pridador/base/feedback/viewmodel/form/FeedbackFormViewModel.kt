package cz.pridador.base.feedback.viewmodel.form

import app.analytics3.ScreenHistory
import android.content.ContentResolver
import app.storage.AppInfoProvider
import app.configuration.ConfigurationProvider
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.feedback.api.FeedbackService
import cz.pridador.base.feedback.model.data.form.FeedbackFormItems
import cz.pridador.base.feedback.model.data.form.FeedbackOption
import cz.pridador.base.feedback.viewmodel.form.usecase.AddAttachmentUseCase
import cz.pridador.base.feedback.viewmodel.form.usecase.GetFeedbackFormUseCase
import cz.pridador.base.feedback.viewmodel.form.usecase.SelectAttachmentUseCase
import cz.pridador.base.feedback.viewmodel.form.usecase.SendFeedbackUseCase
import cz.pridador.base.feedback.viewmodel.form.usecase.ValidateTextValueUseCase
import cz.pridador.base.feedback.viewmodel.usecase.FinishFeedbackUseCase
import cz.pridador.base.formview.EmailValidator
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.feedback.fragment.ImageEditFragment
import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import cz.pridador.base.feedback.navigation.command.ReplaceFragmentCommand
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import app.google.DeviceProvider
import files.FileProvidersUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import javax.inject.Provider

/**
 * MVI view model for the feedback form. Each action type is routed to one use case or one state
 * change; the form's own values are kept in the state and read from there when an action needs
 * them.
 */
class FeedbackFormViewModel constructor(
    feedbackRepository: FeedbackService,
    deviceProvider: DeviceProvider,
    appProvider: AppInfoProvider,
    userRepository: UserWebRepository,
    lifecycleLog: ScreenHistory,
    requestLogger: RequestLogger,
    remoteConfig: RemoteConfig2,
    fileProvidersUtils: FileProvidersUtils,
    contentResolver: Provider<ContentResolver>,
    private val configurationProvider: ConfigurationProvider
) : MviViewModel<FeedbackFormAction, FeedbackFormViewState>(FeedbackFormViewState()) {

    private fun withItems(state: FeedbackFormViewState, change: (FeedbackFormItems) -> FeedbackFormItems) =
        state.formItems.getData()?.let { state.copy(formItems = DataResult.Success(change(it))) } ?: state

    /**
     * Runs for the first ViewInitialized and for every ReloadClicked, so a reload reuses the same
     * callbacks that set form items to Loading and fill in items, directory and errors.
     */
    private val getFormUseCase = GetFeedbackFormUseCase(
        feedbackRepository,
        fileProvidersUtils,
        contentResolver,
        { stateModifier(ResetStateModifier) },
        { form -> stateModifier(FormItemsStateModifier(form)) },
        { path -> stateModifier { copy(feedbackDirectoryPath = path) } },
        { error -> stateModifier { copy(formItems = DataResult.Error(error)) } },
        { message -> stateModifier(ResourceStateReducer(message)) }
    )

    private val finishUseCase = FinishFeedbackUseCase { command ->
        stateModifier(NavCommandReducer(command))
    }

    /**
     * Runs on every send; its results reach the state only through the five callbacks below.
     */
    private val sendUseCase = SendFeedbackUseCase(
        deviceProvider,
        appProvider,
        userRepository,
        lifecycleLog,
        requestLogger,
        remoteConfig,
        { message -> stateModifier { copy(confirmationState = PlaceHolderState.Success(message)) } },
        { command -> stateModifier(NavCommandReducer(command)) },
        { message -> stateModifier { copy(confirmationState = PlaceHolderState.Idle, errorMsg = Event(message)) } },
        { validation -> stateModifier { copy(emailValidationState = validation) } },
        { validation -> stateModifier { copy(commentValidationState = validation) } }
    )

    /**
     * Email input is checked with EmailValidator.
     */
    private val emailUseCase = ValidateTextValueUseCase(
        EmailValidator(),
        { value -> stateModifier { withItems(this) { it.copy(email = value) } } },
        { validation -> stateModifier { copy(emailValidationState = validation) } }
    )

    /**
     * Comment input gets a null validator, unlike email, but keeps its own value and state.
     */
    private val commentUseCase = ValidateTextValueUseCase(
        null,
        { value -> stateModifier(CommentValueStateModifier(value)) },
        { validation -> stateModifier(StateIntModifier(validation)) }
    )

    private val selectAttachmentUseCase = SelectAttachmentUseCase(
        fileProvidersUtils,
        { path -> stateModifier(TextFieldReducer(path)) },
        { command -> stateModifier(NavCommandReducer(command)) }
    )

    private val addAttachmentUseCase = AddAttachmentUseCase(
        fileProvidersUtils,
        contentResolver,
        { attachment -> stateModifier { withItems(this) { it.copy(attachment = attachment) } } },
        { message -> stateModifier(SetResourceReducer(message)) }
    )

    /**
     * An option click sets the boolean of the same name, both in the form that is sent and in the
     * items shown.
     */
    private fun FeedbackFormViewState.withOption(option: FeedbackOption): FeedbackFormViewState {
        fun Value.BooleanValue.toggled() = if (name == option.name) copy(value = option.value) else this
        val newForm = form?.copy(values = form.values.map { if (it is Value.BooleanValue) it.toggled() else it })
        return withItems(copy(form = newForm)) { items -> items.copy(options = items.options?.map { it.toggled() }) }
    }

    /**
     * Each action type is filtered into its own stream and the streams are merged, so no order is
     * kept between actions of different types.
     */
    override fun Flow<Pair<FeedbackFormAction, FeedbackFormViewState>>.processedIntents(): Flow<StateModifier<FeedbackFormViewState>> = merge(
        merge(
            // only the first ViewInitialized loads the form
            intents<FeedbackFormAction.ViewInitialized>().take(1).map { it.first.params },
            intents<FeedbackFormAction.ReloadClicked>().map { it.first.params }
        ).processWith(getFormUseCase),

        intents<FeedbackFormAction.OnBackClicked>().map { stateModifier { copy(backPress = Event(true)) } },
        // Once the feedback is sent, its files belong to FeedbackWorker, which deletes them after the upload; closing
        // then deletes nothing.
        merge(intents<FeedbackFormAction.OnCloseClicked>(), intents<FeedbackFormAction.OnCancelClicked>())
            .map { (_, state) ->
                if (state.confirmationState is PlaceHolderState.Success) "" else state.feedbackDirectoryPath.orEmpty()
            }
            .processWith(finishUseCase),
        merge(intents<FeedbackFormAction.OnSendClicked>(), intents<FeedbackFormAction.OnRetryClicked>())
            .mapNotNull { (_, state) ->
                val form = state.form
                val items = state.formItems.getData()
                val path = state.feedbackDirectoryPath
                if (form != null && items != null && path != null) SendFeedbackUseCase.SendFeedbackData(form, items, path) else null
            }
            .processWith(sendUseCase),

        CommentValueFlow(intents<FeedbackFormAction.CommentChanged>()).processWith(commentUseCase),
        EmailValueFlow(intents<FeedbackFormAction.EmailChanged>()).processWith(emailUseCase),

        FeedbackOptionFlow(intents<FeedbackFormAction.OptionChanged>()).map { option -> stateModifier { withOption(option) } },
        // The code replaces any earlier reason, leaving exactly one selected.
        ValueFlow(intents<FeedbackFormAction.ReasonClicked>())
            .map { value -> stateModifier { withItems(this) { it.copy(reason = it.reason?.copy(value = setOf(value))) } } },

        intents<FeedbackFormAction.AddAttachmentClicked>()
            .mapNotNull { (action, state) ->
                state.feedbackDirectoryPath?.let { path ->
                    SelectAttachmentUseCase.SelectAttachmentData(
                        fromCamera = state.formItems.getData()?.attachment?.addFromCamera == true,
                        directoryPath = path,
                        fileRequestCode = action.fileRequestCode,
                        imageRequestCode = action.imageRequestCode,
                        permissionRequestCode = action.permissionRequestCode,
                    )
                }
            }
            .processWith(selectAttachmentUseCase),
        intents<FeedbackFormAction.FileAdded>()
            .mapNotNull { (action, state) ->
                val form = state.form
                val path = state.feedbackDirectoryPath
                if (form != null && path != null) {
                    AddAttachmentUseCase.AddAttachmentData(form, state.formItems.getData()?.attachment, path, action.uri)
                } else null
            }
            .processWith(addAttachmentUseCase),
        RemoveAttachmentFlow(intents<FeedbackFormAction.RemoveClicked>().map { it.first.file }, this@FeedbackFormViewModel),
        // Editing needs a feedback directory; without one the edit request is dropped.
        intents<FeedbackFormAction.EditClicked>()
            .map { (action, _) ->
                stateModifier {
                    feedbackDirectoryPath?.let { path ->
                        copy(
                            navCommand = ReplaceFragmentCommand(
                                fragment = ImageEditFragment.newInstance(
                                    ImageEditParams(filePath = action.file.uri, directoryPath = path)
                                ),
                                configurationProvider = configurationProvider
                            )
                        )
                    } ?: this
                }
            },
    )
}
