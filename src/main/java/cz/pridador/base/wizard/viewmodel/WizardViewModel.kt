package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.ktx.combineLatest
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
import kotlinx.coroutines.flow.take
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
        { stateModifier { WizardInfoLoadedModifier(it)(this) } },
        { stateModifier { WizardInfoReloadModifier(it)(this) } },
        { stateModifier { OkStatusModifier(this) } },
        { stateModifier { ContentResetModifier(this) } }
    )

    private val saveStateUseCase = SetWizardShownUseCase(
        wizardRepository = wizardRepository,
        { stateModifier { CancelStateModifier(setupApiProvider)(this) } },
        { stateModifier { ResetContentStateModifier(this) } }
    )

    private val useCaseState = useCaseToState { ShowPreviousScreenStateFlow(this, this@WizardViewModel) }

    private val permissionUseCase = GoToNextPageUseCase(
        wizardRepository = wizardRepository,
        actionBlock = { stateModifier { NextPageModifier(this) } },
        postActionBlock = { stateModifier { NavigateHomeModifier(setupApiProvider)(this) } },
        permissionsRequestBlock = { stateModifier { PermissionsModifier(it)(this) } },
        { stateModifier { ContentEmptyModifier(this) } }
    )

    /**
     * Only the first OnViewInitialized is taken, so a later re-initialization of the view does not
     * start another load. Load, retry and restore all go through wizardInfoUseCase and its
     * modifiers.
     */
    override fun Flow<Pair<WizardAction, WizardState>>.processedIntents(): Flow<StateModifier<WizardState>> = merge(
        // Fetch info, either fresh or from the saved state, once the view is initialized
        merge(
            merge(
                intents<WizardAction.OnLoadWizard>(),
                intents<WizardAction.OnRetryClick>(),
            ).combineLatest(
                intents<WizardAction.OnViewInitialized>().take(1).map { it.first }
            ) { intent, _ -> intent.first },
            intents<WizardAction.OnRestoreWizard>()
                .map { it.first }
                .combineLatest(
                    intents<WizardAction.OnViewInitialized>().take(1).map { it.first }
                ) { intent, _ -> intent },
        ).processWith(wizardInfoUseCase),

        // Mark the wizard as shown
        intents<WizardAction.OnCancelClick>()
            .map { it.first }
            .processWith(saveStateUseCase),

        // Go back to the previous screen
        intents<WizardAction.OnShowPreviousClick>()
            .processWith(useCaseState),

        // Move to the next page or request permissions
        merge(
            merge(
                intents<WizardAction.OnProceedClick>(),
                intents<WizardAction.OnNewPermissionResult>(),
            ).map { it.first },
            intents<WizardAction.OnBackPressed>().map { it.first },
        ).processWith(permissionUseCase),
    )

    /**
     * Picks the first action after the state is recreated. If the key holds a WizardSavedState,
     * the action is OnRestoreWizard with that data. Otherwise it is OnBackPressed, which is routed
     * to permissionUseCase. The state itself always restarts from initialState.
     */
    override fun restoreState(handle: KeyValueStore, initialState: WizardState): Pair<WizardAction, WizardState> {
        return (handle.get<WizardSavedState>(WIZARD_SAVED_STATE_KEY)?.let {
            WizardAction.OnRestoreWizard(it)
        } ?: WizardAction.OnBackPressed) to initialState
    }

    override fun saveState(handle: KeyValueStore, state: WizardState) {
        super.saveState(handle, state)

        (state.contentState as? DataResult.Success)?.let {
            // Only loaded content is written. While loading or failed, nothing is written, and any
            // value stored earlier stays under the key.
            handle[WIZARD_SAVED_STATE_KEY] = WizardSavedState(it.data)
        }
    }

    companion object {
        /**
         * Shared by saveState and restoreState, so both use the same entry.
         */
        private const val WIZARD_SAVED_STATE_KEY = "wizardSavedStateKey"
    }
}
