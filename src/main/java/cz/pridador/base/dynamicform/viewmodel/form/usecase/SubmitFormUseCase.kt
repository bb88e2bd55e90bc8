/*
 * Turns each form submission request into a sequence of UI states of type T, built by the four
 * constructor callbacks. A request is first revalidated field by field. If any text input is
 * invalid, the flow emits an error and the marked-up render data and then stops. Otherwise it
 * merges the rendered values, the pressed button and the remaining form values, and submits them
 * through the repository. Each result variant becomes a NavCommand for onSuccess, and attachment
 * files are deleted just before that success state. A newer request cancels the one still running,
 * and thrown exceptions end as an onError state.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import androidx.fragment.app.FragmentActivity
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString
import cz.pridador.base.action.resolver.model.data.AndroidResolveUriChecker
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.dynamicform.model.data.DynamicFormSubmitResult
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.model.data.RenderData
import cz.pridador.base.dynamicform.navigation.command.FormResultCommand
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import data.inject.FileUploadManager
import inject.toStringResource
import app.navigation.resolve.NavigationActionResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import navigation.dynamicform.DynamicFormNavigation
import resources.R

/**
 * The onLoading, onFormInvalid and onError callbacks are also handed to the nested
 * LoadFormForRenderDataUseCase, so a follow-up form reports states through the same mapping.
 */
class SubmitFormUseCase<T>(
    private val repository: DynamicFormRepository,
    private val actionNavigationRouter: NavigationActionResolver,
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    private val fileHelper: FileUploadManager,
    private val onLoading: () -> T,
    private val onFormInvalid: (Form?, RenderData) -> T,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (StringResource) -> T
) : UseCase<SubmitFormUseCase.SubmitParams, T> {
    /**
     * isDialog is only forwarded to the nested form load. A null form skips the repository and
     * returns the collected values straight away.
     */
    data class SubmitParams(
        val isDialog: Boolean,
        val params: DynamicFormParams,
        val button: DynamicFormValue.Button,
        val renderData: RenderData,
        val form: Form?
    )

    /**
     * flatMapLatest cancels a submission still in progress when a new SubmitParams arrives, so
     * only the latest request reaches onSuccess.
     */
    override fun Flow<SubmitParams>.process(): Flow<T> = flatMapLatest { submitParams ->
        flow<T> {
            // Re-runs every text, decimal and integer value through its change use case with its
            // current textRepresentation, so validation states are recomputed before anything is
            // sent.
            val validatedValues = validateValues(submitParams.renderData.values)
            val hasInvalidValues = validatedValues.filterIsInstance<DynamicFormValue.TextInputValue>()
                .any { value -> value.validationState == DynamicFormValue.ValidationState.INVALID }

            // The error message is emitted before the invalid state, which carries the revalidated
            // values so the fields can show their state. The return ends the flow before any
            // repository call.
            if (hasInvalidValues) {
                // Emit error
                emit(
                    onError(
                        AndroidStringResource.fromInt(
                            R.string.general_error_field_invalid
                        )
                    )
                )
                emit(
                    onFormInvalid(
                        submitParams.form,
                        submitParams.renderData.copy(values = validatedValues)
                    )
                )
                return@flow
            }

            // Every rendered submit button is dropped and only the pressed one is appended. For
            // example, rendered [name, button A] with button B pressed gives [name, B]. Form
            // values [name, id, button] then add only id, since name is already present and
            // buttons are skipped.
            val values = submitParams.renderData.values.map { it.value }.let {
                it.filter { value -> value !is Value.SubmitButton } + submitParams.button.value
            }
            // Form values that the rendered values don't already contain are sent along
            val formValues = values.plus(
                submitParams.form?.values?.filterNot { value -> value is Value.SubmitButton }
                    ?.filter { value -> values.none { it.name == value.name } }
                    .orEmpty()
            )

            // The repository is contacted only when a form exists. The null case is handled after
            // this block.
            submitParams.form?.let { form ->
                val submittedForm = form.copy(values = formValues)

                // Every success branch goes through this lambda, so files are deleted before the
                // success state is emitted. If deletion throws anything other than
                // IllegalArgumentException, no success is emitted and the catch below reports it.
                val emitAndCheckForFiles: suspend (NavCommand) -> Unit = { navCommand ->
                    checkForDeletableFiles(submittedForm)
                    emit(onSuccess(navCommand))
                }

                when (
                    val repositoryResult = repository.submitForm(submittedForm)
                ) {
                    is DynamicFormSubmitResult.SuccessWithMessage -> {
                        // The server-provided message becomes the result message shown with the
                        // success result.
                        val message = StringResource.fromString(repositoryResult.message)
                        // The result carries values, the rendered values plus the button, not
                        // formValues, so values taken only from the form are not returned.
                        emitAndCheckForFiles(FormResultCommand(values, success = true, message))
                    }

                    is DynamicFormSubmitResult.NextStepDeepLink -> {
                        // Form results in new deepLink
                        emitAndCheckForFiles(
                            object : NavCommand() {
                                // Runs only when the command is executed with an activity. The
                                // deep link is parsed at that moment, and if it resolves to no
                                // command nothing happens.
                                override fun consumeExecute(target: FragmentActivity) {
                                    val resolveUri = Uri.fromString(repositoryResult.deepLink)

                                    actionNavigationRouter.resolveUri(
                                        resolveUri,
                                        AndroidResolveUriChecker(target)
                                    )?.execute(target)
                                }
                            }
                        )
                    }

                    is DynamicFormSubmitResult.NextStepAction -> {
                        // Form results in an action
                        emitAndCheckForFiles(actionNavigationRouter.resolveAction(repositoryResult.action).successOrThrow() ?: NavCommand.doNothing())
                    }

                    is DynamicFormSubmitResult.FetchNewForm -> {
                        // Form results in form that needs to be rendered
                        emitAndCheckForFiles(
                            dynamicFormNavigationRouter.dynamicForm(
                                DynamicFormParams.FetchAndShowForm(
                                    repositoryResult.form,
                                    submitParams.params.onFormSendMessage
                                )
                            )
                        )
                    }

                    // With no payload from the server, the message configured in the navigation
                    // params is used instead.
                    DynamicFormSubmitResult.Empty -> {
                        emitAndCheckForFiles(FormResultCommand(values, success = true, message = submitParams.params.onFormSendMessage.toStringResource()))
                    }

                    is DynamicFormSubmitResult.ShowNewForm -> {
                        // An invalid new form produces an error state, but it is still loaded and
                        // rendered below. This branch deletes no attachment files.
                        if (repositoryResult.form.isValid.not()) {
                            emit(
                                onError(
                                    AndroidStringResource.fromInt(
                                        R.string.general_error_field_invalid
                                    )
                                )
                            )
                        }

                        // The new form is loaded and rendered with the same callbacks
                        emitAll(
                            LoadFormForRenderDataUseCase(
                                repository,
                                onLoading,
                                onFormInvalid,
                                onError
                            ).processItem(
                                LoadFormForRenderDataUseCase.LoadFormParams(
                                    submitParams.isDialog,
                                    DynamicFormParams.ShowForm(
                                        repositoryResult.form,
                                        submitParams.params.onFormSendMessage
                                    )
                                )
                            )
                        )
                    }

                    else -> {
                        // no-op
                    }
                }
            }
            // Form is null, just return the values as the result
            if (submitParams.form == null) {
                // Without a form there was no repository call and no file deletion, so the merged
                // values are returned directly as a successful result.
                emit(onSuccess(FormResultCommand(values, success = true, message = submitParams.params.onFormSendMessage.toStringResource())))
            }
        }.emitItemIfNotEmittedInTime(onLoading())
            .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
    }

    /**
     * Collects the file entries of every attachment value, treating a null list as empty, and
     * deletes each one.
     */
    private fun checkForDeletableFiles(form: Form) {
        form.values.filterIsInstance<Value.AttachmentValue>().flatMap { attachmentValue ->
            attachmentValue.value.orEmpty()
        }.forEach {
            // The try wraps each file separately, so a file rejected with IllegalArgumentException
            // does not stop deletion of the rest.
            try {
                fileHelper.deleteFile(it)
            } catch (ignore: IllegalArgumentException) {
                // Files that cannot be deleted are skipped
            }
        }
    }

    /**
     * Builds a fresh change use case per value with an identity transform and takes the first
     * state it emits. The output keeps the input order and size.
     */
    private suspend fun validateValues(values: List<DynamicFormValue<*>>): List<DynamicFormValue<*>> {
        return values.map { value ->
            when(value) {
                is DynamicFormValue.Text -> TextValueChangeUseCase(TextValueIdentity).processItem(
                    TextValueChangeUseCase.TextValueChangedParams(
                        value,
                        value.textRepresentation
                    )
                ).first()
                is DynamicFormValue.Decimal -> DecimalFieldUseCase(
                    DecimalValueIdentity
                ).processItem(
                    NumberValueChangeUseCase.NumberValueChangedParams(
                        value,
                        value.textRepresentation
                    )
                ).first()
                is DynamicFormValue.Integer -> IntegerFormUseCase(
                    IntegerValueIdentity
                ).processItem(
                    NumberValueChangeUseCase.NumberValueChangedParams(
                        value,
                        value.textRepresentation
                    )
                ).first()
                else -> {
                    // Values of any other type are passed through without revalidation.
                    value
                }
            }
        }
    }
}
