/*
 * Routes each kind of FeedbackIntent to a use case and turns what that use case reports into state
 * modifiers applied to FeedbackFormViewState, starting from a default-constructed state. The use
 * cases are built once as fields. The larger ones receive positional callbacks that each wrap one
 * outcome in a specific modifier through stateModifier. The simple ones come from useCaseToState
 * and map each input straight to one modifier. processedIntents splits the intent flow by subtype
 * and merges all resulting modifier flows into one, so intents of different types are handled
 * concurrently.
 */
package cz.pridador.base.feedback.viewmodel.form

import app.analytics3.ScreenHistory
import android.content.ContentResolver
import app.storage.AppInfoProvider
import app.configuration.ConfigurationProvider
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.feedback.api.FeedbackService
import cz.pridador.base.feedback.model.data.form.FeedbackOption
import cz.pridador.base.feedback.viewmodel.form.usecase.AddAttachmentUseCase
import cz.pridador.base.feedback.viewmodel.form.usecase.GetFeedbackFormUseCase
import cz.pridador.base.feedback.viewmodel.form.usecase.SelectAttachmentUseCase
import cz.pridador.base.feedback.viewmodel.form.usecase.SendFeedbackUseCase
import cz.pridador.base.feedback.viewmodel.form.usecase.ValidateTextValueUseCase
import cz.pridador.base.feedback.viewmodel.usecase.FinishFeedbackUseCase
import cz.pridador.base.formview.EmailValidator
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import app.google.DeviceProvider
import files.FileProvidersUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import provider.Provider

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
    configurationProvider: ConfigurationProvider
) : MviViewModel<FeedbackFormViewState>(FeedbackFormViewState()) {

    /**
     * Loads the form for Start and LoadGrid intents. The callbacks are positional, so reordering
     * them sends a result to the wrong modifier. The first resets formItems to Loading, the second
     * stores the loaded items and form, and the last three fill email, description and attachment.
     */
    private val submitUseCase = GetFeedbackFormUseCase(
        feedbackRepository,
        fileProvidersUtils,
        contentResolver,
        { stateModifier(ResetStateModifier) },
        { form -> stateModifier(FormItemsStateModifier(form)) },
        { email -> stateModifier(SetTextReducer(email)) },
        { comment -> stateModifier(SetDescriptionReducer(comment)) },
        { attachment -> stateModifier(SetResourceReducer(attachment)) }
    )

    /**
     * Accepts any input, so the Success intent is passed in as is, and emits
     * BackPressedStateModifier once per intent.
     */
    private val useCaseProcessor: UseCase<Any, StateModifier<FeedbackFormViewState>> =
        useCaseToState { map { stateModifier(BackPressedStateModifier) } }

    /**
     * Triggered by DirectoryClicked with its payload dropped to Unit; each command it reports is
     * applied through NavCommandStateModifier.
     */
    private val navCommandUseCase = FinishFeedbackUseCase {
        stateModifier(NavCommandStateModifier(it))
    }

    /**
     * Runs on each Submit intent; each of its five callbacks writes one result through its own
     * modifier, in the order listed.
     */
    private val loadFormUseCase = SendFeedbackUseCase(
        deviceProvider,
        appProvider,
        userRepository,
        lifecycleLog,
        requestLogger,
        remoteConfig,
        { stateModifier(StringResourceStateModifier(it)) },
        { stateModifier(SendNavCommandStateModifier(it)) },
        { stateModifier(SecondStringResourceStateModifier(it)) },
        { stateModifier(StateIntSetter(it)) },
        { stateModifier(StateSecondIntSetter(it)) }
    )

    /**
     * Checks EmailValueChanged text with EmailValidator; the value goes to TextValueStateModifier
     * and the second callback's value to StateIntSetterC.
     */
    private val textValueUseCase = ValidateTextValueUseCase(
        EmailValidator(),
        { value -> stateModifier(TextValueStateModifier(value)) },
        { stateModifier(StateIntSetterC(it)) }
    )

    /**
     * Same use case class as the email field but built with a null validator, for
     * CommentValueChanged text.
     */
    private val optionUseCase = ValidateTextValueUseCase(
        null,
        { value -> stateModifier(CommentValueStateModifier(value)) },
        { stateModifier(StateIntModifier(it)) }
    )

    /**
     * Emits one OptionChangedStateModifier per OptionChanged intent, in arrival order.
     */
    private val feedbackOptionUseCase: UseCase<FeedbackOption, StateModifier<FeedbackFormViewState>> =
        useCaseToState { map { stateModifier(OptionChangedStateModifier(it)) } }

    private val stringUseCase: UseCase<String, StateModifier<FeedbackFormViewState>> =
        useCaseToState { map { stateModifier(ReasonChangedStateModifier(it)) } }

    /**
     * Runs on Attach with no payload and reports through GridLoadedModifier and NavCommandReducer.
     */
    private val navigationUseCase = SelectAttachmentUseCase(fileProvidersUtils, { render -> stateModifier(GridLoadedModifier(render)) }, { stateModifier(NavCommandReducer(it)) })

    /**
     * Shared by AttachPictures and HandleUri, so both must hand it a list of URIs.
     */
    private val attachmentUseCase = AddAttachmentUseCase(fileProvidersUtils, contentResolver, { attachment ->  stateModifier(AttachmentsReducer(attachment))}, { stateModifier(ResourceStateReducer(it)) })

    private val fileUploadUseCase: UseCase<FileUpload, StateModifier<FeedbackFormViewState>> =
        useCaseToState { map { stateModifier(RemoveAttachmentStateModifier(it)) } }

    /**
     * Unlike removal, editing also passes configurationProvider to the modifier along with the
     * chosen FileUpload.
     */
    private val fileUploadProcessor: UseCase<FileUpload, StateModifier<FeedbackFormViewState>> =
        useCaseToState { map { stateModifier(EditAttachmentStateModifier(it, configurationProvider)) } }

    private val uriProcessor: UseCase<Unit, StateModifier<FeedbackFormViewState>> =
        useCaseToState { map { stateModifier(SuccessEndedStateModifier) } }

    /**
     * Each branch maps an intent to its use case's input type, with map { } turning payload-free
     * intents into Unit. Start and LoadGrid are merged before reaching one shared loader, so every
     * LoadGrid reloads the form while Start loads it only once. Example: Start, Start, LoadGrid
     * runs the loader twice.
     */
    override fun Flow<FeedbackIntent>.processedIntents() = merge(
        merge(
            // only the first Start intent loads the form
            intents { filterIsInstance<FeedbackIntent.Start>().take(1).map { } },
            intents { filterIsInstance<FeedbackIntent.LoadGrid>().map { } }
        ).processWith(submitUseCase),

        intents { filterIsInstance<FeedbackIntent.Success>() }
            .processWith(useCaseProcessor),
        intents { filterIsInstance<FeedbackIntent.DirectoryClicked>().map { } }
            .processWith(navCommandUseCase),
        intents { filterIsInstance<FeedbackIntent.Submit>().map { } }
            .processWith(loadFormUseCase),

        intents { filterIsInstance<FeedbackIntent.CommentValueChanged>().map { it.value } }
            .processWith(optionUseCase),
        intents { filterIsInstance<FeedbackIntent.EmailValueChanged>().map { it.value } }
            .processWith(textValueUseCase),

        intents { filterIsInstance<FeedbackIntent.OptionChanged>().map { it.option } }
            .processWith(feedbackOptionUseCase),
        intents { filterIsInstance<FeedbackIntent.ReasonChanged>().map { it.reason } }
            .processWith(stringUseCase),

        intents { filterIsInstance<FeedbackIntent.Attach>().map { } }
            .processWith(navigationUseCase),
        intents { filterIsInstance<FeedbackIntent.AttachPictures>().map { it.uris } }
            .processWith(attachmentUseCase),
        intents { filterIsInstance<FeedbackIntent.HandleUri>().map { listOf(it.uri) } }
            .processWith(attachmentUseCase),
        intents { filterIsInstance<FeedbackIntent.RemoveAttachment>().map { it.fileUpload } }
            .processWith(fileUploadUseCase),
        intents { filterIsInstance<FeedbackIntent.EditAttachment>().map { it.fileUpload } }
            .processWith(fileUploadProcessor),
        intents { filterIsInstance<FeedbackIntent.Static>().map { } }
            .processWith(uriProcessor)
    )
}
