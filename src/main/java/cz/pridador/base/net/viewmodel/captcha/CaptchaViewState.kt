/*
 * Holds the captcha screen state: the captcha data result, the typed code, a toast message wrapped
 * in Event, a confirmation placeholder and the navigation command.
 */
package cz.pridador.base.net.viewmodel.captcha

import cz.pridador.base.mvi.HasConfirmationState
import cz.pridador.base.net.model.data.captcha.CaptchaData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

/**
 * The defaults describe an idle screen with no code, an idle loading result, an empty toast event,
 * idle confirmation and a do-nothing navigation command.
 */
data class CaptchaViewState(
        val alzaCaptchaCode: String? = null,
        val showCaptchaState: DataResult<CaptchaData> = DataResult.Loading.IdleValue,
        val toastMsg : Event<StringResource> = Event(),

        override val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
        override val navCommand: NavCommand = NavCommand.doNothing(),
): NavigationViewState, State, HasConfirmationState
