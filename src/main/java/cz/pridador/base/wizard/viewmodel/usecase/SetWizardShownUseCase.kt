/*
 * Records in repository settings that a show-once wizard was shown, then emits onSuccess; a
 * failing update emits onError.
 */
package cz.pridador.base.wizard.viewmodel.usecase

import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.wizard.model.Wizard
import cz.pridador.base.wizard.repository.WizardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SetWizardShownUseCase<T>(
    private val wizardRepository: WizardRepository,
    private val onSuccess: () -> T,
    private val onError: () -> T,
) : UseCase<Wizard, T> {

    /**
     * With transformLatest, a newer Wizard cancels a still-pending update for the previous one.
     */
    override fun Flow<Wizard>.process(): Flow<T> =
        transformLatest { wizard ->
            val shown = flow {
                // Wizards without showOnlyOnce skip the repository and still succeed.
                if (wizard.showOnlyOnce) {
                    wizardRepository.updateSettings {
                        it.setWizardShown(wizard)
                    }
                }
                emit(onSuccess())
            }

            emitAll(
                shown.catchAndPrint {
                    emit(onError())
                },
            )
        }
}
