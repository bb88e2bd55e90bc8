package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.dynamicform.navigation.command.DatePickerCommand
import cz.pridador.base.dynamicform.navigation.command.PickFileCommand
import cz.pridador.base.dynamicform.navigation.command.PickImageCommand
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import resources.Strings

internal class DynamicFormViewModel(
    private val flowHelperFactory: DynamicFormFlowHelperFactory,
    flowReducerFactory: DynamicFormFlowReducerFactory,
    viewStateFactory: DynamicFormViewStateFactory,
    validatorResolver: DynamicFormExpressionValidatorResolver,
) : BaseViewModel<DynamicFormViewState, FormEvent>(
    initialViewState = viewStateFactory.get(),
    reducerInitializer = FlowReducerInitializer(
        flowReducerFactory.get(),
        validatorResolver
    )
) {

    override fun process(actions: Flow<FormEvent>) =
        merge(
            super.process(actions).processIntents {
                // Only runs while the render data is not yet a Success, so a repeated
                // ViewInitialized after a successful load does not fetch again. mapLatest and
                // flatMapLatest drop an in-flight load when a newer intent arrives.
                intents<FormEvent.ViewInitialized>()
                    .filter { it.second.renderData !is DataResult.Success }
                    .mapLatest(flowHelperFactory::getRenderDataFlow)
                    .flatMapLatest { renderDataFlow: Flow<DataResult<List<Input>>> ->
                        renderDataFlow.map { it.map(::createDynamicForm).orError() }
                            .mapLatest { optionalResult ->
                                optionalResult.fold(
                                    { formValueInitialized(it) },
                                    { stringResourceDelta(it) }
                                )
                            }
                    }

                // flatMapConcat handles submissions in order: a second click waits until the
                // previous submit flow completes instead of cancelling it.
                intents<FormEvent.SubmitValueClicked>()
                    .map(flowHelperFactory::getSubmitValuesFlow)
                    .flatMapConcat { submitValuesFlow: Flow<Try<Unit>> ->
                        submitValuesFlow.map { submitResult: Try<Unit> ->
                            when (submitResult) {
                                is Success -> stateModifier {
                                    copy(
                                        message = Event(
                                            AndroidStringResource.fromInt(Strings.error_message)
                                        )
                                    )
                                }
                                is Failure -> {
                                    // A non-backend failure, or a backend error whose
                                    // shouldBeIgnored is true, only hides the progress dialog and
                                    // shows no message.
                                    if (submitResult.error is BackendAppearance &&
                                        !(submitResult.error as BackendAppearance)
                                            .shouldBeIgnored()
                                    ) {
                                        // A Form error carries its own message for the user. Any
                                        // other backend error falls back to the generic string.
                                        when (submitResult.error) {
                                            is BackendAppearance.Form -> {
                                                val errorMessage =
                                                    (submitResult.error as BackendAppearance.Form)
                                                        .message
                                                stateModifier {
                                                    copy(
                                                        progressDialogVisible = false,
                                                        message = Event(errorMessage),
                                                    )
                                                }
                                            }

                                            else -> stateModifier {
                                                copy(
                                                    message = Event(
                                                        AndroidStringResource.fromInt(Strings.error_message)
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        stateModifier { copy(progressDialogVisible = false) }
                                    }
                                }
                            }
                        }
                    }

                intents<FormEvent.SelectDateTimeClicked>()
                    .map { it.first.value }
                    .map { dateTime -> stateModifier { copy(command = DatePickerCommand(dateTime)) } }

                intents<FormEvent.ShowFilePickerClicked>()
                    .map { it.first.value }
                    .map { attachment ->
                        val attachmentValue = attachment.value
                        // A maxCount of zero or below never blocks picking. For example, maxCount
                        // 3 with 3 files shows the error, while maxCount 3 with 2 files opens a
                        // picker.
                        val maxCount = attachmentValue.maxCount
                        // A null list of files counts as zero.
                        val filesCount = attachmentValue.value?.size ?: 0

                        // Without a limit, or with the limit already reached, only an error message is shown
                        if (maxCount == null ||
                            (maxCount > 0 && maxCount <= filesCount)
                        ) {
                            stateModifier {
                                copy(
                                    message = Event(
                                        AndroidStringResource.fromInt(Strings.error_message)
                                    )
                                )
                            }
                        } else if (attachmentValue.onlyImages) {
                            // Image-only attachments get the image picker with the attachment's
                            // value passed along. All other attachments get the generic file
                            // picker.
                            stateModifier {
                                copy(command = PickImageCommand(DynamicFormPickImageParams(attachment.value)))
                            }
                        } else {
                            stateModifier { copy(command = PickFileCommand()) }
                        }
                    }
            }
        ) { flows ->
            flow {
                // flows[0] is passed on unfiltered. From flows[1], only SubmitValueClicked events
                // whose state is not waiting for user action get through, and the post step below
                // posts SubmitSuccessful for them.
                emit(flows[0])
                emitAll(
                    flows[1].filter { event ->
                        val viewState = event.second
                        val viewEvent = event.first
                        viewEvent is FormEvent.SubmitValueClicked && !viewState.isWaitingForUserAction
                    }
                )
            }.post {
                postEvent(FormUiEvent.SubmitSuccessful)
            }
        }
}
