/*
 * For each incoming WizardInfo, marks the current screen as shown in the repository settings when
 * it is an InfoScreen, then emits onSuccess. Other screen types skip the write but still emit
 * onSuccess. A newer WizardInfo cancels a save still in progress, because transformLatest is used.
 */
package cz.pridador.base.wizard.viewmodel.usecase

import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.wizard.model.WizardInfo
import cz.pridador.base.wizard.model.screen.InfoScreen
import cz.pridador.base.wizard.repository.WizardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Saves current screen into settings if it is a [InfoScreen]
 */
class SaveWizardPageStateUseCase<T>(
    private val wizardRepository: WizardRepository,
    private val onSuccess: () -> T,
    private val onError: () -> T,
) : UseCase<WizardInfo, T> {
    override fun Flow<WizardInfo>.process(): Flow<T> =
        transformLatest { wizardInfo ->
            emitAll(
                flow {
                    if (wizardInfo.currentScreen is InfoScreen) {
                        // The settings update runs before onSuccess is emitted, so a success
                        // result follows the completed write.
                        wizardRepository.updateSettings {
                            it.setScreenShown(wizardInfo.currentScreen)
                        }
                    }
                    emit(onSuccess())
                }.catchAndPrint { emit(onError()) }
            )
        }
}
