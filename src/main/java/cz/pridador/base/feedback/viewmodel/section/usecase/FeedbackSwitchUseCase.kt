/*
 * Flips the feedback switch for each incoming section state: the negated enabled flag is written
 * to the toggle, then the section is re-emitted with that flag negated and mapped through
 * onSuccess.
 */
package cz.pridador.base.feedback.viewmodel.section.usecase

import app.settings2.ObservableToggle
import cz.pridador.base.feedback.model.data.section.FeedbackSectionItems
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class FeedbackSwitchUseCase<T>(
    private val feedbackToggle: ObservableToggle,
    val onSuccess: (FeedbackSectionItems) -> T
) : UseCase<FeedbackSectionItems, T> {

    override fun Flow<FeedbackSectionItems>.process(): Flow<T> {
        return this
            .transformLatest {
                emitAll(
                    flow {
                        // The toggle is set before the emit, so a switch that was true writes
                        // false and the emitted item also reads false.
                        feedbackToggle.setEnabled(enabled = !it.headerData.switchItem.isEnabled)
                        emit(
                            onSuccess.invoke(
                                it.copy(
                                    headerData = it.headerData.copy(
                                        switchItem = it.headerData.switchItem.copy(
                                            isEnabled = !it.headerData.switchItem.isEnabled
                                        )
                                    )
                                )
                            )
                        )
                    }
                )
            }
    }
}
