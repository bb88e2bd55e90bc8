package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.model.data.RenderData
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.dynamicform.viewmodel.form.usecase.BooleanToggleUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.CopyDynamicFormFileToCacheUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.DatePickedUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.DecimalFieldUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.IntegerFormUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.LoadFormForRenderDataUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.RemoveFileFromCacheUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.SetOptionToggleUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.SubmitFormUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.TextValueChangeUseCase
import cz.pridador.base.dynamicform.viewmodel.form.usecase.TimePickedUseCase
import cz.pridador.base.form.model.data.FormWrapper
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.dynamicform.navigation.command.DatePickerCommand
import cz.pridador.base.dynamicform.navigation.command.PickFileCommand
import cz.pridador.base.dynamicform.navigation.command.PickImageCommand
import cz.pridador.base.dynamicform.navigation.command.TimePickerCommand
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.AndroidStringResource
import resources.Strings
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import data.inject.FileUploadManager
import app.navigation.resolve.NavigationActionResolver
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class DynamicFormViewModel(
    fileHelper: FileUploadManager,
    repository: DynamicFormRepository,
    actionNavigationRouter: NavigationActionResolver,
    dynamicFormNavigationRouter: DynamicFormNavigation,
) : MviViewModel<FormEvent, DynamicFormViewState>(DynamicFormViewState()) {

    /**
     * Shared by every field handler and by AttachmentValueCollector. It swaps the given value into
     * the render data by its name. While nothing is loaded, the value is dropped.
     */
    internal val onValueChanged = { newValue: DynamicFormValue<*> ->
        stateModifier(ReplaceFormValueReducer(newValue))
    }

    /**
     * Start shows the progress dialog. Success stores the form and its render data together and
     * hides it. Failure hides it and puts the error into errorMsg.
     */
    private val loadFormUseCase = LoadFormForRenderDataUseCase(
        repository,
        { stateModifier(EnableFlagStateUpdate) },
        { form, data -> stateModifier(FormDataReducer(data, form)) },
        { message -> stateModifier(ResourceStateModifier(message)) }
    )

    /**
     * Same callbacks as loading, plus a navigation result that hides the progress dialog and hands
     * navCommand to the view instead of new render data.
     */
    private val submitFormUseCase = SubmitFormUseCase(
        repository,
        actionNavigationRouter,
        dynamicFormNavigationRouter,
        fileHelper,
        { stateModifier(EnableFlagStateUpdate) },
        { form, data -> stateModifier(FormDataReducer(data, form)) },
        { navCommand -> stateModifier(NavCommandReducer(navCommand)) },
        { message -> stateModifier(ResourceStateModifier(message)) }
    )
    private val integerUseCase = IntegerFormUseCase(onValueChanged)
    private val decimalUseCase = DecimalFieldUseCase(onValueChanged)
    private val textUseCase = TextValueChangeUseCase(onValueChanged)
    private val booleanUseCase = BooleanToggleUseCase(onValueChanged)

    /**
     * Besides updating the form, a picked date opens the time picker for the same value.
     */
    private val datePickedUseCase =
        DatePickedUseCase(
            onValueChanged,
            { dateTime -> stateModifier { copy(navCommand = TimePickerCommand(dateTime)) } }
        )
    private val timePickedUseCase = TimePickedUseCase(onValueChanged)

    /**
     * On success, the new attachment value and the hidden progress dialog are both applied. The
     * failure path only hides it and sets the message.
     */
    private val attachmentPickUseCase =
        CopyDynamicFormFileToCacheUseCase(
            fileHelper,
            { stateModifier(EnableFlagStateUpdate) },
            { onValueChanged(it) + stateModifier(ClearFlagStateUpdate) },
            { message -> stateModifier(ResourceStateModifier(message)) },
        )

    /**
     * Writes the picked AttachmentValue into the last clicked attachment field and passes the
     * result to onValueChanged.
     */
    private val attachmentValuePickedState =
        useCaseToState<Pair<DynamicFormValue.Attachment, Value.AttachmentValue>> {
            AttachmentValueFlow(this, this@DynamicFormViewModel)
        }
    private val attachmentRemoveUseCase =
        RemoveFileFromCacheUseCase(
            fileHelper,
            { stateModifier(EnableFlagStateUpdate) },
            { onValueChanged(it) + stateModifier(ClearFlagStateUpdate) },
            { message -> stateModifier(ResourceStateModifier(message)) }
        )

    private val optionUseCase = SetOptionToggleUseCase(onValueChanged)

    /**
     * A full attachment field only shows an error. Image-only attachments get the image picker
     * with the attachment's value passed along; all other attachments get the generic file picker.
     */
    private fun addFileModifier(attachment: DynamicFormValue.Attachment): StateModifier<DynamicFormViewState> {
        val attachmentValue = attachment.value
        // A maxCount of zero or below never blocks picking. For example, maxCount 3 with 3 files
        // shows the error, while maxCount 3 with 2 files opens a picker. A null list of files
        // counts as zero.
        val maxCount = attachmentValue.maxCount
        val filesCount = attachmentValue.value?.size ?: 0
        return when {
            maxCount != null && maxCount > 0 && maxCount <= filesCount ->
                stateModifier { copy(errorMsg = Event(AndroidStringResource.fromInt(Strings.error_message))) }
            attachmentValue.onlyImages ->
                stateModifier { copy(navCommand = PickImageCommand(DynamicFormPickImageParams(attachmentValue))) }
            else -> stateModifier { copy(navCommand = PickFileCommand()) }
        }
    }

    override fun Flow<Pair<FormEvent, DynamicFormViewState>>.processedIntents(): Flow<StateModifier<DynamicFormViewState>> {
        // Each intents call counts as its own stream, so OnAddFileClicked and OnViewInitialized
        // are counted more than once. take(1) runs the form load only for the first
        // initialization. File picks and attachment values are paired with the latest attachment
        // click, submits with the initialization and the state they arrive with.
        return merge(
            intents<FormEvent.OnViewInitialized>()
                .take(1)
                .map { LoadFormForRenderDataUseCase.LoadFormParams(it.first.isDialog, it.first.params) }
                .processWith(loadFormUseCase),
            TextValueMapFlow(intents<FormEvent.OnIntegerValueChanged>()).processWith(integerUseCase),
            DecimalFieldFlow(intents<FormEvent.OnDecimalValueChanged>()).processWith(decimalUseCase),
            TextFieldFlow(intents<FormEvent.OnTextValueChanged>()).processWith(textUseCase),
            BooleanFieldFlow(intents<FormEvent.OnBooleanValueToggled>()).processWith(booleanUseCase),
            // A click on a date/time field opens the date picker; the form changes when a date or
            // time is picked.
            DateTimeFlowMapper(intents<FormEvent.OnDateValueClicked>())
                .map { value -> stateModifier { copy(navCommand = DatePickerCommand(value)) } },
            UseCaseDateFlow(intents<FormEvent.OnDateValuePicked>()).processWith(datePickedUseCase),
            TimeFlowMapper(intents<FormEvent.OnTimeValuePicked>()).processWith(timePickedUseCase),
            AttachmentMapFlow(intents<FormEvent.OnAddFileClicked>()).map { addFileModifier(it) },
            FileUploadMapFlow(intents<FormEvent.OnRemoveFileClicked>()).processWith(attachmentRemoveUseCase),
            intents<FormEvent.OnFilePicked>()
                .withLatestFrom(intents<FormEvent.OnAddFileClicked>(), UriAttachmentCombiner())
                .processWith(attachmentPickUseCase),
            intents<FormEvent.OnAttachmentValuePicked>()
                .withLatestFrom(intents<FormEvent.OnAddFileClicked>(), PairAttachmentCombiner())
                .processWith(attachmentValuePickedState),
            OptionMapFlow(intents<FormEvent.OnSetOptionClicked>()).processWith(optionUseCase),
            // A submit before the render data is loaded is dropped.
            intents<FormEvent.OnSubmitValueClicked>()
                .withLatestFrom(intents<FormEvent.OnViewInitialized>(), RenderDataSubmitCombiner())
                .filterNotNull()
                .processWith(submitFormUseCase),
        )
    }

    /**
     * No event is replayed. The form comes back from its FormWrapper, and renderData falls back to
     * the initial value when none was saved.
     */
    override fun restoreState(
        handle: KeyValueStore,
        initialState: DynamicFormViewState
    ): Pair<FormEvent?, DynamicFormViewState> {
        return null to initialState.copy(
            formForSubmit = handle.get<FormWrapper?>("FormWrapper")?.form,
            renderData = handle.get<RenderData?>("RenderData")?.let { DataResult.Success(it) }
                ?: initialState.renderData
        )
    }

    override fun saveState(handle: KeyValueStore, state: DynamicFormViewState) {
        super.saveState(handle, state)
        // The form is wrapped so a null form is stored the same way as a loaded one.
        handle.set("FormWrapper", FormWrapper(state.formForSubmit))
        // Only the data held by the render result is stored. restoreState wraps it back into
        // DataResult.Success.
        handle.set("RenderData", state.renderData.getData())
    }
}
