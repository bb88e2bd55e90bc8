/*
 * Drives the dynamic form screen. Each FormEvent type is split into its own stream and sent to a
 * use case or a small mapping, and every result comes back as a StateModifier for
 * DynamicFormViewState. onValueChanged is the shared route by which edits reach formForSubmit, and
 * most use cases and the attachment flow classes reuse it. Loading and submitting toggle isLoading
 * and report through message, and submitting can also set navCommand. Form and render data are
 * saved under two keys and read back on restore.
 */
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
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import data.inject.FileUploadManager
import app.navigation.resolve.NavigationActionResolver
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class DynamicFormViewModel(
    fileHelper: FileUploadManager,
    repository: DynamicFormRepository,
    actionNavigationRouter: NavigationActionResolver,
    dynamicFormNavigationRouter: DynamicFormNavigation,
) : MviViewModel<FormEvent, DynamicFormViewState>(DynamicFormViewState()) {

    /**
     * Builds a modifier that applies newValue to formForSubmit through withValue. While no form is
     * loaded, formForSubmit stays null. It is internal so that AttachmentValueCollector can call
     * it.
     */
    internal val onValueChanged = { newValue: DynamicFormValue<*> ->
        stateModifier {
            copy(formForSubmit = formForSubmit?.withValue(newValue))
        }
    }

    /**
     * The first callback sets isLoading. The second stores the loaded form, wraps the render data
     * in DataResult.Success and clears isLoading. The third clears isLoading and puts its argument
     * into message.
     */
    private val loadFormUseCase = LoadFormForRenderDataUseCase(
        repository,
        { stateModifier { copy(isLoading = true) } },
        { form, data -> stateModifier { copy(formForSubmit = form, renderData = DataResult.Success(data), isLoading = false) } },
        { stateModifier { copy(isLoading = false, message = it) } }
    )

    /**
     * Same callback shape as loading, plus one that clears isLoading and stores the navCommand it
     * receives.
     */
    private val submitFormUseCase = SubmitFormUseCase(
        repository,
        actionNavigationRouter,
        dynamicFormNavigationRouter,
        fileHelper,
        { stateModifier { copy(isLoading = true) } },
        { form, data -> stateModifier { copy(formForSubmit = form, renderData = DataResult.Success(data), isLoading = false) } },
        { navCommand -> stateModifier { copy(isLoading = false, navCommand = navCommand) } },
        { stateModifier { copy(isLoading = false, message = it) } }
    )
    /**
     * Handles OnIntegerValueChanged; the next three handle decimal, text and boolean changes in
     * that order, each given onValueChanged to report the edit.
     */
    private val clearFormUseCase = IntegerFormUseCase(onValueChanged)
    private val dateTimeUseCase = DecimalFieldUseCase(onValueChanged)
    private val selectionUseCase = TextValueChangeUseCase(onValueChanged)
    private val sliderUseCase = BooleanToggleUseCase(onValueChanged)

    /**
     * Turns an OnDateTimeClicked value into a modifier that stores it as datePickerValue, leaving
     * the form itself untouched.
     */
    private val dateTimeValueState = useCaseToState<DynamicFormValue.DateTime> {
        map { dateTime -> stateModifier { copy(datePickerValue = dateTime) } }
    }
    /**
     * Handles OnDatePicked; besides onValueChanged, it gets a callback that stores a DateTime as
     * timePickerValue.
     */
    private val dateTimeValueUseCase =
        DatePickedUseCase(
            onValueChanged,
            { dateTime -> stateModifier { copy(timePickerValue = dateTime) } }
        )
    /**
     * Handles OnTimePicked, reporting through onValueChanged.
     */
    private val textUseCase = TimePickedUseCase(onValueChanged)

    /**
     * Remembers the clicked attachment field as filePickerValue; the form is not changed here.
     */
    private val attachmentValueState = useCaseToState<DynamicFormValue.Attachment> {
        map { attachment -> stateModifier { copy(filePickerValue = attachment) } }
    }
    /**
     * Handles a picked file uri for an attachment field. Its success callback joins the value
     * change and the clearing of isLoading into one modifier with +, so both land in a single
     * state update.
     */
    private val attachmentPickUseCase =
        CopyDynamicFormFileToCacheUseCase(
            fileHelper,
            { stateModifier { copy(isLoading = true) } },
            { onValueChanged(it) + stateModifier { copy(isLoading = false) } },
            { stateModifier { copy(isLoading = false, message = it) } },
        )

    /**
     * Each (field, value) pair goes through AttachmentValueFlow, which calls onValueChanged on
     * this view model; isLoading is not touched on this path.
     */
    private val attachmentValuePickedState =
        useCaseToState<Pair<DynamicFormValue.Attachment, Value.AttachmentValue>> {
            AttachmentValueFlow(this, this@DynamicFormViewModel)
        }
    /**
     * Handles OnAttachmentRemoveClicked with the same loading, value-change and message callbacks
     * as the pick use case.
     */
    private val attachmentRemoveUseCase =
        RemoveFileFromCacheUseCase(
            fileHelper,
            { stateModifier { copy(isLoading = true) } },
            { onValueChanged(it) + stateModifier { copy(isLoading = false) } },
            { stateModifier { copy(isLoading = false, message = it) } }
        )

    /**
     * Handles OnOptionToggled, reporting through onValueChanged.
     */
    private val valueUseCase = SetOptionToggleUseCase(onValueChanged)

    // Registers the stream with the intent counter before filtering it by type.
    private inline fun <reified T : FormEvent> Flow<FormEvent>.intentsOf(): Flow<T> {
        // Each call counts once right away and is paired with the decreaseCounter in onStart,
        // which runs only when that stream starts being collected; processedIntents makes 17 such
        // calls.
        increaseCounter()
        return onStart { decreaseCounter() }.filterIsInstance<T>()
    }

    /**
     * All branches are merged, so their modifiers interleave in arrival order. OnViewInitialized
     * is filtered twice and OnAttachmentClicked three times; each filter is a separate stream with
     * its own counter entry.
     */
    override fun Flow<FormEvent>.processedIntents(): Flow<StateModifier<DynamicFormViewState>> {
        // With take(1), only the first OnViewInitialized loads the form, while the submit branch
        // reads render data from a separate OnViewInitialized stream that is not trimmed.
        // OnFilePicked and OnAttachmentValuePicked carry no field, so the target field is taken
        // from OnAttachmentClicked. A submit whose form is null maps to null and is dropped by
        // filterNotNull, so nothing is submitted.
        return merge(
            processWith(
                intentsOf<FormEvent.OnViewInitialized>()
                    .take(1)
                    .map { it.renderData },
                loadFormUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnIntegerValueChanged>()
                    .map { it.value },
                clearFormUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnDecimalValueChanged>()
                    .map { it.value },
                dateTimeUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnTextValueChanged>()
                    .map { it.value },
                selectionUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnBooleanValueToggled>()
                    .map { it.value },
                sliderUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnDateTimeClicked>()
                    .map { it.value },
                dateTimeValueState
            ),
            processWith(
                intentsOf<FormEvent.OnDatePicked>()
                    .map { it.value },
                dateTimeValueUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnTimePicked>()
                    .map { it.value },
                textUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnAttachmentClicked>()
                    .map { it.value },
                attachmentValueState
            ),
            processWith(
                intentsOf<FormEvent.OnAttachmentRemoveClicked>()
                    .map { it.value },
                attachmentRemoveUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnFilePicked>()
                    .withLatestFrom(
                        intentsOf<FormEvent.OnAttachmentClicked>()
                    ) { filePicked, attachmentClicked -> attachmentClicked.value to filePicked.uri },
                attachmentPickUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnAttachmentValuePicked>()
                    .withLatestFrom(
                        intentsOf<FormEvent.OnAttachmentClicked>()
                    ) { valuePicked, attachmentClicked -> attachmentClicked.value to valuePicked.value },
                attachmentValuePickedState
            ),
            processWith(
                intentsOf<FormEvent.OnOptionToggled>()
                    .map { it.value },
                valueUseCase
            ),
            processWith(
                intentsOf<FormEvent.OnSubmitClicked>()
                    .withLatestFrom(
                        intentsOf<FormEvent.OnViewInitialized>()
                    ) { submit, initialized -> submit.form?.let { it to initialized.renderData } }
                    .filterNotNull(),
                submitFormUseCase
            )
        )
    }

    override fun restoreState(
        handle: KeyValueStore,
        initialState: DynamicFormViewState
    ): Pair<FormEvent?, DynamicFormViewState> {
        // No event is replayed after restore. The keys must match those in saveState. Render data
        // found in the store is wrapped in DataResult.Success; otherwise the initial renderData is
        // kept.
        return null to initialState.copy(
            formForSubmit = handle.get<FormWrapper>("FormWrapper")?.form,
            renderData = handle.get<RenderData>("RenderData")?.let { DataResult.Success(it) }
                ?: initialState.renderData
        )
    }

    override fun saveState(handle: KeyValueStore, state: DynamicFormViewState) {
        // super.saveState runs first, then two entries are added. A null formForSubmit is still
        // stored inside FormWrapper and comes back as null on restore.
        super.saveState(handle, state)
        handle["FormWrapper"] = FormWrapper(state.formForSubmit)
        handle["RenderData"] = state.renderData.getData()
    }
}
