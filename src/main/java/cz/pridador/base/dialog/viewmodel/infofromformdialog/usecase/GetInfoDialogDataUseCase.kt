/*
 * Turns a stream of forms into view states. For each form it asks the repository for formatted
 * info-dialog text, then wraps the loading, success and error outcomes in state builders that the
 * caller supplies.
 */
package cz.pridador.base.dialog.viewmodel.infofromformdialog.usecase

import cz.pridador.base.dialog.model.data.InfoDialogFormattedTextData
import cz.pridador.base.dialog.repository.InfoDialogRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Generic over the view state type VS, so each screen supplies its own three builders.
 */
class GetInfoDialogDataUseCase<VS>(
    private val dialogRepository: InfoDialogRepository,
    private val onLoading: () -> VS,
    private val onSuccess: (InfoDialogFormattedTextData) -> VS,
    private val onError: (resource: StringResource) -> VS,
) : UseCase<Form, VS> {

    override fun Flow<Form>.process(): Flow<VS> =
        this.transformLatest {
            // Loading is emitted before any data from this form's flow. A throwable handed to the
            // handler becomes a single error state, whose text comes from getMessageWithFallback.
            emitAll(
                dialogRepository.getInfoDialogFormattedText(it)
                    .map { infoDialogFormattedTextData ->
                        onSuccess(infoDialogFormattedTextData)
                    }
                    .onStart { emit(onLoading()) }
                    .catchAndPrint { throwable ->
                        emit(onError(getMessageWithFallback(throwable)))
                    }
            )
        }
}
