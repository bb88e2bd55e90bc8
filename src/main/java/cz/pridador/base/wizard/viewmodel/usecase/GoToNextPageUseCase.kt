/*
 * Turns wizard navigation actions into caller-defined results of type T. A next-page click first
 * saves the wizard state through SaveWizardStateUseCase, then picks a result from the current
 * screen's type. A closed permission dialog advances only when that permission belongs to the
 * current permission screen. transformLatest drops the work for an older action as soon as a newer
 * one arrives.
 */
package cz.pridador.base.wizard.viewmodel.usecase

import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.wizard.model.WizardInfo
import cz.pridador.base.wizard.model.screen.InfoScreen
import cz.pridador.base.wizard.model.screen.PermissionScreen
import cz.pridador.base.wizard.repository.WizardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.transformLatest

class GoToNextPageUseCase<T>(
    wizardRepository: WizardRepository,
    private val onNoPermissionRequired: () -> T,
    private val onWizardFinished: () -> T,
    private val onPermissionRequested: (List<String>) -> T,
    private val onError: () -> T
) : UseCase<GoToNextPageUseCase.WizardAction, T> {

    /**
     * The save step's error callback yields null, which the lastOrNull check below turns into a
     * thrown error.
     */
    private val wizardProcessor = SaveWizardStateUseCase<Unit?>(
        wizardRepository = wizardRepository,
        onSuccess = {},
        onError = { null }
    )

    override fun Flow<WizardAction>.process(): Flow<T> = transformLatest {
        val screenFlow = when (it) {
            is OnNextPageClicked -> flow {
                // A missing last result means the wizard state could not be stored
                wizardProcessor.processItem(it.wizardInfo).lastOrNull()
                    ?: error("Emitted onError.")

                when (it.wizardInfo.currentScreen) {
                    is InfoScreen -> emit(navigateToNext(it.wizardInfo))

                    is PermissionScreen -> {
                        when {
                            // Screens in the same group advance without any permission request;
                            // the request happens only when the next screen belongs to another
                            // group.
                            it.wizardInfo.isNextScreenFromSameGroup ->
                                emit(navigateToNext(it.wizardInfo))
                            else -> {
                                val allPermissions = it.wizardInfo
                                    .allPermissionsByCurrentScreenGroupId

                                emit(
                                    when {
                                        // An empty list, such as a group that declares no
                                        // permissions, skips the request and advances as if none
                                        // were needed.
                                        allPermissions.isEmpty() -> navigateToNext(it.wizardInfo)
                                        else -> onPermissionRequested(allPermissions)
                                    }
                                )
                            }
                        }
                    }
                    // No screen at the selected index: nothing to move on from.
                    null -> Unit
                }
            }
            is OnPermissionClosed -> flow {
                val screen = it.wizardInfo.currentScreen as? PermissionScreen
                when {
                    // The safe calls make a non-permission screen or a missing list compare as
                    // false, so nothing is emitted and the wizard stays on its screen.
                    screen?.permissions?.permissions?.contains(it.permission) == true ->
                        emit(navigateToNext(it.wizardInfo))
                }
            }
        }

        // Failures in an action's flow, including the save failure above, are mapped here to a
        // single onError() result.
        emitAll(screenFlow.catchAndPrint { emit(onError()) })
    }

    private fun navigateToNext(wizardInfo: WizardInfo): T {
        // The last screen finishes the wizard, and any other screen only moves forward.
        return if (wizardInfo.isSelectedScreenLast) {
            onWizardFinished()
        } else onNoPermissionRequired()
    }

    sealed interface WizardAction

    data class OnNextPageClicked(
        val wizardInfo: WizardInfo
    ) : WizardAction

    data class OnPermissionClosed(
        val permission: String,
        val wizardInfo: WizardInfo
    ) : WizardAction
}
