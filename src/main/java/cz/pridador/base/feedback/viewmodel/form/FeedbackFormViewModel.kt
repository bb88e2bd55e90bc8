package cz.pridador.base.feedback.viewmodel.form

import android.net.Uri
import cz.pridador.base.feedback.model.data.form.FeedbackOption
import cz.pridador.base.feedback.viewmodel.form.usecase.AddAttachmentUseCase
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeedbackFormViewModel {
    internal class BooleanOptionSelector(private val option: FeedbackOption) : (FeedbackFormViewState) -> FeedbackFormViewState {
        override fun invoke(state: FeedbackFormViewState) = state.copy(
            form = state.form?.copy(
                values = state.form.values.map { value ->
                    val newValue = value
                    if (newValue is Value.BooleanValue && newValue.name == option.name) {
                        newValue.copy(value = option.value)
                    } else
                        newValue
                }
            )
        )
    }

    internal class TextValueStateModifier(private val value: Value.TextValue) : (FeedbackFormViewState) -> FeedbackFormViewState {
        override fun invoke(state: FeedbackFormViewState) = state.copy(
            formItems = state.formItems.getData()?.copy(textValue = value)?.let { DataResult.Success(it) } ?: state.formItems
        )
    }

    internal class StringResourceStateModifier(private val resource: StringResource) : (FeedbackFormViewState) -> FeedbackFormViewState {
        /**
         * Sets confirmationState back to Idle in the same update that sets the message.
         */
        override fun invoke(state: FeedbackFormViewState) = state.copy(confirmationState = PlaceHolderState.Idle, message = Event(resource))
    }

    internal class StateIntSetter(private val messageType: Int) : (FeedbackFormViewState) -> FeedbackFormViewState {
        override fun invoke(state: FeedbackFormViewState) = state.copy(messageType = messageType)
    }

    internal class StateIntSetterC(private val value: Int) : (FeedbackFormViewState) -> FeedbackFormViewState {
        override fun invoke(state: FeedbackFormViewState) = state.copy(messageType = value)
    }

    internal class StateSecondIntSetter(private val commentValidationState: Int) : (FeedbackFormViewState) -> FeedbackFormViewState {
        override fun invoke(state: FeedbackFormViewState) = state.copy(commentValidationState = commentValidationState)
    }

    class PostSyncIntentsFunction(private val viewModel: MviViewModel<*>) {
        suspend operator fun invoke(collector: FlowCollector<*>) {
            viewModel.postSync()
        }
    }

    class PostSyncIntentsFunctionB(private val viewModel: MviViewModel<*>) {
        suspend operator fun invoke(collector: FlowCollector<*>) {
            viewModel.postSync()
        }
    }

    class FirstTypeCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(result: Any?) {
            // Items must be Pairs, or the cast throws. Only pairs whose first is EditClicked pass
            // on; the rest are dropped.
            if ((result as Pair<*, *>).first is FeedbackFormAction.EditClicked) {
                collector.emit(result)
            }
        }
    }

    /**
     * Wraps the upstream flow so that only EditClicked pairs reach the collector.
     */
    class FirstTypeFlow(private val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(FirstTypeCollector(collector))
        }
    }

    class MessageTypeCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(result: Any?) {
            // Passes on only pairs whose first is RemoveClicked; others are dropped, and non-Pair
            // items throw.
            if ((result as Pair<*, *>).first is FeedbackFormAction.RemoveClicked) {
                collector.emit(result)
            }
        }
    }

    class MessageTypeFlow(private val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(MessageTypeCollector(collector))
        }
    }

    // Emits attachment data only when the form, its attachment items and both paths are known
    class AttachmentUseCaseCollector(private val collector: FlowCollector<AddAttachmentUseCase.AddAttachmentData>) : FlowCollector<Any?> {
        override suspend fun emit(result: Any?) {
            ((result as Pair<*, *>).second as FeedbackFormViewState).let {
                val form = it.form
                val attachment = it.formItems.getData()?.attachment
                val destinationDirectory = it.feedbackDirectoryPath
                val uri = it.cameraFilePath
                val data = if (form != null && attachment != null && destinationDirectory != null && uri != null) {
                    AddAttachmentUseCase.AddAttachmentData(form, attachment, destinationDirectory, Uri.parse(uri))
                } else
                    null
                data?.let { collector.emit(it) }
            }

        }
    }

    /**
     * Turns upstream state pairs into AddAttachmentData, skipping states that lack any required
     * part.
     */
    class AttachmentUseCaseFlow(private val flow: Flow<Any?>) : Flow<AddAttachmentUseCase.AddAttachmentData> {
        override suspend fun collect(collector: FlowCollector<AddAttachmentUseCase.AddAttachmentData>) {
            flow.collect(AttachmentUseCaseCollector(collector))
        }
    }

    class ButtonTypeCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(result: Any?) {
            // Passes on only pairs whose first is OnCancelClicked; others are dropped, and
            // non-Pair items throw.
            if ((result as Pair<*, *>).first is FeedbackFormAction.OnCancelClicked) {
                collector.emit(result)
            }
        }
    }

    class ButtonTypeFlow(private val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ButtonTypeCollector(collector))
        }
    }
}
