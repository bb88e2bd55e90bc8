package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.wizard.model.WizardSavedState
import cz.pridador.base.wizard.repository.WizardRepository
import cz.pridador.base.wizard.viewmodel.usecase.GoToNextPageUseCase
import cz.pridador.base.wizard.viewmodel.usecase.LoadWizardUseCase
import cz.pridador.base.wizard.viewmodel.usecase.SetWizardShownUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan
import app.navigation2.AppNavigation

/**
 * All state changes come from the modifiers passed to the use cases below and from useCaseState,
 * since processedIntents merges only these.
 */
class WizardViewModel(
    wizardRepository: WizardRepository,
    setupApiProvider: AppNavigation,
) : MviViewModel<WizardAction, WizardState>(initialState = WizardState()) {

    /**
     * Usecases used in ViewModel
     */
    private val wizardInfoUseCase = LoadWizardUseCase(
        wizardRepository,
        { stateModifier { ContentIdleModifier(this) } },
        { info -> stateModifier { WizardInfoLoadedModifier(info)(this) } },
        { info -> stateModifier { WizardInfoReloadModifier(info)(this) } },
        { stateModifier { OkStatusModifier(this) } },
        { stateModifier { ContentResetModifier(this) } }
    )

    private val saveStateUseCase = SetWizardShownUseCase(
        wizardRepository = wizardRepository,
        { stateModifier { CancelStateModifier(setupApiProvider)(this) } },
        { stateModifier { ResetContentStateModifier(this) } }
    )

    private val useCaseState = useCaseToState { flow: Flow<Pair<WizardAction, WizardState>> ->
        ShowPreviousScreenStateFlow(flow, this@WizardViewModel)
    }

    private val permissionUseCase = GoToNextPageUseCase(
        wizardRepository = wizardRepository,
        onNoPermissionRequired = { stateModifier { NextPageModifier(this) } },
        onWizardFinished = { stateModifier { NavigateHomeModifier(setupApiProvider)(this) } },
        onPermissionRequested = { permissions -> stateModifier { PermissionsModifier(permissions)(this) } },
        onError = { stateModifier { ContentEmptyModifier(this) } }
    )

    /**
     * A restored wizard is loaded from its saved state once the view is initialized; otherwise each
     * OnViewInitialized loads it fresh. Both go through one stream, so the restore is always seen
     * before the view's initialization.
     */
    override fun Flow<Pair<WizardAction, WizardState>>.processedIntents(): Flow<StateModifier<WizardState>> = merge(
        // Fetch info, either fresh or from the saved state, once the view is initialized
        intents<WizardAction>()
            .map { it.first }
            .scan(null as WizardSavedState? to null as LoadWizardUseCase.WizardParams?) { (saved, _), action ->
                when (action) {
                    is WizardAction.OnRestoreWizard -> action.wizardSavedState to null
                    is WizardAction.OnViewInitialized -> saved to (
                        saved?.let { ContinueRequestMapper()(WizardAction.OnRestoreWizard(it), action) }
                            ?: RunWizardMapper()(action to state.value, action)
                        )
                    else -> saved to null
                }
            }
            .mapNotNull { it.second }
            .processWith(wizardInfoUseCase),

        // Mark the wizard as shown
        WizardExtractFlow(intents<WizardAction.OnSkipped>())
            .processWith(saveStateUseCase),

        // Go back to the previous screen
        merge<Pair<WizardAction, WizardState>>(
            intents<WizardAction.OnPreviousScreen>(),
            intents<WizardAction.OnBackPressed>(),
        ).processWith(useCaseState),

        // Move to the next page or request permissions
        merge<GoToNextPageUseCase.WizardAction>(
            UseCaseInputFlow(
                merge<Pair<WizardAction, WizardState>>(
                    intents<WizardAction.OnNextScreen>(),
                    intents<WizardAction.OnScreenFinished>(),
                    intents<WizardAction.OnWizardCompleted>(),
                )
            ),
            MapNotNullFlow(intents<WizardAction.OnPermissionsClosed>()),
        ).processWith(permissionUseCase),
    )

    /**
     * Picks the first action after the state is recreated. If the key holds a WizardSavedState,
     * the action is OnRestoreWizard with that data. Otherwise it is OnBackPressed, which goes to the
     * previous-screen stream and changes nothing while no content is loaded. The state itself
     * always restarts from initialState.
     */
    override fun restoreState(handle: KeyValueStore, initialState: WizardState): Pair<WizardAction, WizardState> {
        return (handle.get<WizardSavedState?>(WIZARD_SAVED_STATE_KEY)?.let {
            WizardAction.OnRestoreWizard(it)
        } ?: WizardAction.OnBackPressed) to initialState
    }

    override fun saveState(handle: KeyValueStore, state: WizardState) {
        super.saveState(handle, state)

        (state.contentState as? DataResult.Success)?.let {
            // Only loaded content is written. While loading or failed, nothing is written, and any
            // value stored earlier stays under the key.
            handle.set(WIZARD_SAVED_STATE_KEY, WizardSavedState(it.data))
        }
    }

    companion object {
        /**
         * Shared by saveState and restoreState, so both use the same entry.
         */
        private const val WIZARD_SAVED_STATE_KEY = "wizardSavedStateKey"
    }
}
