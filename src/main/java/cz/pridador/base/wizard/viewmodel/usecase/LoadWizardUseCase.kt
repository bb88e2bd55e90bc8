/*
 * Turns a stream of wizard parameters into UI states through mapping lambdas supplied by the
 * caller. For each parameter set, the wizard is fetched from the repository and its screens are
 * narrowed. A fresh load keeps the screens the repository says to show, or all of them when
 * forced. A restore keeps only the screens whose ids were saved. An empty result maps to onEmpty,
 * otherwise to onLoaded or onRestored with a WizardInfo. Because transformLatest is used, a new
 * parameter set cancels any load still running for the previous one.
 */
package cz.pridador.base.wizard.viewmodel.usecase

import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.wizard.model.WizardInfo
import cz.pridador.base.wizard.model.WizardSavedState
import cz.pridador.base.wizard.repository.WizardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Provides [WizardInfo] for current wizard settings
 */
class LoadWizardUseCase<T>(
    private val wizardRepository: WizardRepository,
    private val onLoading: () -> T,
    private val onLoaded: (wizardInfo: WizardInfo) -> T,
    private val onRestored: (wizardInfo: WizardInfo) -> T,
    private val onEmpty: () -> T,
    private val onError: () -> T,
) : UseCase<LoadWizardUseCase.WizardParams, T> {

    override fun Flow<WizardParams>.process(): Flow<T> =
        transformLatest { params ->
            emitAll(
                flow {
                    // The wizard is fetched once, before branching, so both the load and the
                    // restore paths filter the same screen list.
                    val wizard = wizardRepository.getWizard(params.wizardKey)
                    when (params) {
                        is LoadWizardParams -> {
                            // forceRun short-circuits the check, so shouldShowScreen is not called
                            // and every screen is kept. Example: with 3 screens, forceRun false
                            // and 2 rejected by the repository, one screen remains.
                            val screens = wizard.screens.filter { screen ->
                                params.forceRun || wizardRepository.shouldShowScreen(
                                    screen,
                                    params.resultPermissions
                                )
                            }
                            // A fresh load always starts at index 0, the first screen that
                            // survived filtering.
                            val result = if (screens.isEmpty()) onEmpty()
                            else onLoaded(
                                WizardInfo(
                                    wizard.copy(screens = screens),
                                    0,
                                    params.forceRun
                                )
                            )
                            emit(result)
                        }
                        is RestoreWizardParams -> {
                            val wizardArgs = params.wizardSavedState.wizardScreensIds
                            // The kept screens follow the wizard's own order, not the order of the
                            // saved id list. Saved ids with no matching screen simply match
                            // nothing.
                            val screens = wizard.screens.filter { screen ->
                                wizardArgs.contains(screen.id)
                            }
                            // The saved selectedPageIndex is passed through unchanged and is read
                            // against the filtered screen list.
                            val result = if (screens.isEmpty()) onEmpty()
                            else onRestored(
                                WizardInfo(
                                    wizard.copy(screens = screens),
                                    params.wizardSavedState.selectedPageIndex,
                                    params.forceRun
                                )
                            )
                            emit(result)
                        }
                    }

                }.emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { emit(onError()) }
            )
        }

    /**
     * Sealed, so the when in process covers both variants without an else branch. The shared
     * wizardKey is read before the variant is known.
     */
    sealed interface WizardParams {
        val wizardKey: Int
        val forceRun: Boolean
    }

    /**
     * resultPermissions is handed to shouldShowScreen for each screen unless forceRun is true.
     */
    data class LoadWizardParams(
        override val wizardKey: Int,
        val resultPermissions: Map<String, Permission>,
        override val forceRun: Boolean,
    ) : WizardParams

    /**
     * Ignores permissions and rebuilds the screen list from the ids in wizardSavedState.
     */
    data class RestoreWizardParams(
        override val wizardKey: Int,
        val wizardSavedState: WizardSavedState,
        override val forceRun: Boolean,
    ) : WizardParams

}
