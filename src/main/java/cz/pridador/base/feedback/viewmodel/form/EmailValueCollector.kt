/*
 * Builds validation parameters for the email field from each (action, state) pair and emits them
 * to the wrapped collector. The action is cast to EmailChanged, so any other action throws.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.ValidateTextValueUseCase
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class EmailValueCollector<T>(
    private val collector: FlowCollector<ValidateTextValueUseCase.ValidateParams>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        (value as Pair<FeedbackFormAction, FeedbackFormViewState>)
            .let { (action, state) ->
                action as FeedbackFormAction.EmailChanged

                // The stored email item is paired with the newly typed text. Missing form data or
                // a null email item means nothing is emitted.
                state.formItems
                    .getData()
                    ?.email
                    ?.let {
                        ValidateTextValueUseCase.ValidateParams(it, action.text)
                    }

            }?.let {
                collector.emit(it)
            }
    }

}
