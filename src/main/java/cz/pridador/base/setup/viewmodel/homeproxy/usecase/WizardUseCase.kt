/*
 * Picks the next step for each HomeProxyInit from the wizard config, in a fixed order: a
 * successful return from the notification wizard, then the notification wizard, then the intro
 * wizard, and otherwise onSuccess. Exactly one value is emitted per init through the supplied
 * callbacks.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.setup.navigation.command.HuaweiProtectCommand
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import app.wizard.navigation.WizardNavigator
import app.wizard.WizardConfig

class WizardUseCase<T>(
    private val wizardNavigationRouter: WizardNavigator,
    private val wizardApiProvider: WizardConfig,
    private val onNavCommand: (NavCommand) -> T,
    private val onSuccess: () -> T,
) : UseCase<HomeProxyInit, T> {

    override fun Flow<HomeProxyInit>.process(): Flow<T> {
        return transformLatest { init ->
            emitAll(flow {

                // Only a Result whose request code matches the notification wizard and whose
                // result code is OK qualifies; any other Result falls through to the checks below.
                if (init is HomeProxyInit.Result && init.requestCode == wizardApiProvider.notificationWizardRequestCode && init.resultCode == FinishCommand2.ResultCode.OK.code) {
                    emit(onNavCommand(HuaweiProtectCommand(4)))
                } else if (wizardApiProvider.shouldShowNotificationWizard()) {
                    val command = wizardNavigationRouter.notificationWizard()
                    emit(onNavCommand(command))
                } else if (wizardApiProvider.shouldShowIntroWizard(init.resultPermissions)) {
                    val command = wizardNavigationRouter.introWizard()
                    emit(onNavCommand(command))
                } else {
                    emit(onSuccess())
                }
            })
        }
    }
}
