/*
 * Exposes email changes as a flow of validation parameters. Each downstream collect runs the
 * upstream pair flow once through an EmailValueCollector.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.ValidateTextValueUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmailValueFlow(
    private val flow: Flow<Pair<FeedbackFormAction, FeedbackFormViewState>>,
) : Flow<ValidateTextValueUseCase.ValidateParams> {

    override suspend fun collect(
        collector: FlowCollector<ValidateTextValueUseCase.ValidateParams>,
    ) {
        flow.collect(
            EmailValueCollector(
                collector = collector,
            ),
        )
    }

}
