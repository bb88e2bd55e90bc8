/*
 * Holds the fullscreen player screen state: a toast message event, the player content result
 * starting as DataResult.Empty, and a navigation command that defaults to doing nothing.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.model.FullscreenPlayerViewData

/**
 * As a data class, copy can replace one field and keep the others.
 */
data class FullscreenPlayerViewState(
	val toastMsg: Event<StringResource> = Event(),
	val playerContentState: DataResult<FullscreenPlayerViewData> = DataResult.Empty,
	override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState
