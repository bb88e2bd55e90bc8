/*
 * Immutable state of the app rating screen; as a data class it gets copy(), and its
 * confirmationState fulfils the HasConfirmationState contract.
 */
package cz.pridador.base.apprating.viewmodel

import cz.pridador.base.mvi.HasConfirmationState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

/**
 * The defaults describe the initial screen: zero rating, no message or improvement text,
 * improvement input hidden, no navigation, content visible and confirmation Idle.
 */
data class AppRatingViewState(
    val rating: Float = 0f,
    val ratingStateMsg: StringResource? = null,
    val appImprovementText: String? = null,
    val appImprovementVisible: Boolean = false,
    val sendRatingBtnVisible: Event<Boolean> = Event(),
    val toastMsg: Event<StringResource> = Event(),
    val hideKeyboard: Event<Boolean> = Event(),
    val navCommand: NavCommand? = null,
    val ratingSentNavCommand: NavCommand? = null,
    override val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
    val contentVisible: Boolean = true,
) : HasConfirmationState
