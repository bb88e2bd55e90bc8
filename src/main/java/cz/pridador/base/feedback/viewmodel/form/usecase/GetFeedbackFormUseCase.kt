/*
 * Loads a feedback form for each incoming FeedbackFormParams and turns it into states of the
 * caller's type T. For each params value the loading state and the directory path are emitted
 * first, in that order, and then the repository's form flow is collected. Each form gets its own
 * attachment pipeline, run through AddAttachmentUseCase and seeded with the params' directory and
 * optional screenshot. FormItemsFlow maps each attachment result either to an attachment error or
 * to a success state built from named form values. New params or a new form cancel the work for
 * the previous one.
 */
package cz.pridador.base.feedback.viewmodel.form.usecase

import android.content.ContentResolver
import android.net.Uri
import cz.pridador.base.feedback.api.FeedbackService
import cz.pridador.base.feedback.model.data.form.AttachmentItems
import cz.pridador.base.feedback.model.data.form.FeedbackFormItems
import cz.pridador.base.feedback.model.data.form.FeedbackFormItemsWithForm
import cz.pridador.base.feedback.model.data.form.FeedbackFormParams
import cz.pridador.base.repository.utils.ActionExceptionData
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import files.FileProvidersUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.resources.ids.FeedbackResources
import javax.inject.Provider

/**
 * The five lambdas decide what T is: the use case only chooses which one to call and with what
 * data, so a caller can map the results to any state type.
 */
class GetFeedbackFormUseCase<T> internal constructor(
    private val feedbackRepository: FeedbackService,
    fileProvidersUtils: FileProvidersUtils,
    contentResolver: Provider<ContentResolver>,
    private val onLoading: () -> T,
    private val onSuccess: (FeedbackFormItemsWithForm) -> T,
    private val onDirectoryPath: (String) -> T,
    private val onError: (error: ErrorData) -> T,
    private val onAttachmentError: (StringResource) -> T,
) : UseCase<FeedbackFormParams, T> {

    /**
     * The result lambdas wrap AddAttachmentUseCase's output in UseCaseState, so FormItemsFlow can
     * tell a failure apart from a success without knowing T.
     */
    private val addAttachmentUseCase = AddAttachmentUseCase(
        fileProvidersUtils,
        contentResolver,
        onSuccess = UseCaseState::Success,
        onError = UseCaseState::Error,
    )

    /**
     * This type stays private to the class and only carries attachment results from
     * addAttachmentUseCase to FormItemsCollector.
     */
    private sealed class UseCaseState {
        data class Success(val attachmentItems: AttachmentItems?) : UseCaseState()
        data class Error(val stringResource: StringResource) : UseCaseState()
    }

    /**
     * transformLatest on both levels cancels the inner flow when newer params or a newer form
     * arrive, so states from an outdated form are not emitted after the new one starts.
     */
    override fun Flow<FeedbackFormParams>.process(): Flow<T> =
        transformLatest { feedbackItems ->
            emitAll(
                feedbackRepository.loadFeedbackForm(feedbackItems.action)
                    .transformLatest { form ->
                        emitAll(
                            FormItemsFlow(
                                flowOf(
                                    AddAttachmentUseCase.AddAttachmentData(
                                        form = form,
                                        attachmentItems = null,
                                        feedbackDirectory = feedbackItems.feedbackParams.directoryPath,
                                        uri = feedbackItems.feedbackParams.screenshotPath?.let {
                                            Uri.parse("$FILE_SCHEME$it")
                                        }
                                    )
                                ).processWith(addAttachmentUseCase),
                                form,
                                feedbackItems
                            )
                        )
                    }
                    .onStart {
                        // onStart runs before the repository flow is collected, so consumers
                        // always see loading and then the directory path before any form state for
                        // these params.
                        emit(onLoading())
                        emit(onDirectoryPath(feedbackItems.feedbackParams.directoryPath))
                    }
                    .catchAndPrint {
                        // This block handles exceptions thrown upstream of catchAndPrint, which
                        // covers loading the form and building its states. The failure is reported
                        // through onError with fixed load-error texts and an action label.
                        emit(
                            onError(
                                ErrorData(
                                    title = AndroidStringResource.fromInt(FeedbackResources.loadFormError),
                                    description = AndroidStringResource.fromInt(FeedbackResources.loadFormErrorDetail),
                                    action = ActionExceptionData(
                                        true,
                                        AndroidStringResource.fromInt(FeedbackResources.loadFormErrorAction)
                                    )
                                )
                            )
                        )
                    }
            )
        }

    /**
     * FormItemsFlow is cold. Each collect call collects the attachment flow again and routes every
     * state through a new FormItemsCollector bound to the same form and params.
     */
    private inner class FormItemsFlow internal constructor(
        private val flow: Flow<UseCaseState>,
        private val form: Form,
        private val params: FeedbackFormParams
    ) : Flow<T> {

        override suspend fun collect(collector: FlowCollector<T>) {
            flow.collect(FormItemsCollector(collector, form, params))
        }

        private inner class FormItemsCollector internal constructor(
            private val collector: FlowCollector<T>,
            private val form: Form,
            private val params: FeedbackFormParams,
        ) : FlowCollector<UseCaseState> {

            /**
             * Every attachment state produces exactly one emitted T. An Error carries only its
             * message, while a Success rebuilds all form items from the current form.
             */
            override suspend fun emit(value: UseCaseState) {
                collector.emit(
                    when (value) {
                        is UseCaseState.Error -> onAttachmentError(value.stringResource)
                        is UseCaseState.Success -> {
                            // Each lookup here keeps the first value with the given name that has
                            // the expected subtype. It yields null when there is none, so a
                            // missing field never throws.
                            val title =
                                form.values.filter { it.name.contentEquals("title") }
                                    .filterIsInstance<Value.TextValue>()
                                    .firstOrNull()?.label

                            val description =
                                form.values.filter { it.name.contentEquals("description") }
                                    .filterIsInstance<Value.TextValue>()
                                    .firstOrNull()?.label

                            // A hidden email field is dropped to null, so a hidden email field
                            // looks the same as a form without one.
                            val email: Value.TextValue? =
                                form.values.filter { it.name.contentEquals("email") }
                                    .filterIsInstance<Value.TextValue>()
                                    .firstOrNull()?.takeUnless { it.isHidden }

                            val userCommentary =
                                form.values.filter { it.name.contentEquals("comment") }
                                    .filterIsInstance<Value.TextValue>()
                                    .firstOrNull()

                            // With null attachment items this stays null. Otherwise addFromCamera
                            // is true only when the action's appLink is exactly
                            // "orderDetailFeedback".
                            val fileAttachments = value.attachmentItems?.copy(
                                addFromCamera = params.action.appLink == "orderDetailFeedback"
                            )

                            val submitButtonLabel =
                                form.values.filter { it.name.contentEquals("submit") }
                                    .filterIsInstance<Value.SubmitButton>()
                                    .firstOrNull()?.label

                            // The product name and image URL come from the field's value, while
                            // title and description above come from the label.
                            val commodityName = form.values
                                .filter { it.name.contentEquals("commodityName") }
                                .filterIsInstance<Value.TextValue>()
                                .firstOrNull()?.value
                            val imageUrl = form.values
                                .filter { it.name.contentEquals("commodityImage") }
                                .filterIsInstance<Value.TextValue>()
                                .firstOrNull()?.value

                            // All boolean values are collected whatever their name, in form order.
                            val checkboxes = form.values.filterIsInstance<Value.BooleanValue>()

                            // Only the first SetValue named "reason" is used; further ones are
                            // ignored.
                            val setValue = form.values.filter { it.name.contentEquals("reason") }
                                .filterIsInstance<Value.SetValue>().firstOrNull()

                            onSuccess(
                                FeedbackFormItemsWithForm(
                                    FeedbackFormItems(
                                        title = title,
                                        description = description,
                                        email = email,
                                        comment = userCommentary,
                                        attachment = fileAttachments,
                                        button = submitButtonLabel,
                                        productName = commodityName,
                                        productImgUrl = imageUrl,
                                        options = checkboxes,
                                        reason = setValue
                                    ),
                                    form
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * This prefix is joined to the screenshot path to build the attachment Uri.
         */
        private const val FILE_SCHEME = "file://"
    }
}
