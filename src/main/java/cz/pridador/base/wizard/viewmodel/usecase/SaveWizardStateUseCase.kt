/*
 * Saves a wizard's page state for each incoming WizardInfo and, on the last selected screen, also
 * marks the wizard as shown. It reduces both steps to one onSuccess or onError value.
 */
package cz.pridador.base.wizard.viewmodel.usecase

import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.wizard.model.WizardInfo
import cz.pridador.base.wizard.repository.WizardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class SaveWizardStateUseCase<T>(
    wizardRepository: WizardRepository,
    private val onSuccess: () -> T,
    private val onError: () -> T,
) : UseCase<WizardInfo, T> {

    // Sub-steps report failure by emitting null.
    private val saveWizardProcessor = SaveWizardPageStateUseCase(
        wizardRepository = wizardRepository,
        onSuccess = {},
        onError = { null },
    )

    private val selectedScreenProcessor = SetWizardShownUseCase(
        wizardRepository = wizardRepository,
        onSuccess = {},
        onError = { null },
    )

    /**
     * transformLatest cancels an unfinished save when newer info arrives, so only the latest info
     * yields a result.
     */
    override fun Flow<WizardInfo>.process(): Flow<T> =
        transformLatest { info ->
            val saved = flow {
                // A null last value means the sub-step emitted onError or nothing; error() throws
                // so the catch below turns it into onError.
                saveWizardProcessor.processItem(info).lastOrNull() ?: error("Emitted onError.")

                // Earlier screens skip marking the wizard shown.
                if (info.isSelectedScreenLast) {
                    selectedScreenProcessor.processItem(info.wizard).lastOrNull()
                        ?: error("Emitted onError.")
                }
                emit(Unit)
            }

            // The single Unit becomes onSuccess; an exception from either step emits onError
            // instead.
            emitAll(
                saved
                    .map { onSuccess() }
                    .catchAndPrint {
                        emit(onError())
                    },
            )
        }
}
