/*
 * Holds the immutable age verification screen state: the triggering action, the content result, a
 * one-shot toast event, and the confirmation and navigation fields required by the shared state
 * contracts.
 */
package cz.pridador.base.setup.web.viewmodel.ageverification

import cz.pridador.base.mvi.HasConfirmationState
import cz.pridador.base.setup.web.model.data.AgeVerification
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

/**
 * The defaults describe an idle screen with no action yet, no toast pending and no navigation.
 */
data class AgeVerificationViewState(
    val appAction: AppAction? = null,
    val contentState: DataResult<AgeVerification> = DataResult.Loading.IdleValue,
    val toastMsg: Event<StringResource> = Event(),
    override val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState, HasConfirmationState
