/*
 * Lists, as MviIntent values, each user action the audio screen can send: objects for plain taps
 * and data classes for actions that carry a value.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent

/**
 * Because the class is sealed, a `when` over AudioAction can cover every case without an else
 * branch.
 */
sealed class AudioAction : MviIntent {

    object PlayClicked : AudioAction()

    object PauseClicked : AudioAction()

    object NextTrackClicked : AudioAction()

    object PreviousTrackClicked : AudioAction()

    object ShowSpeedPicker : AudioAction()

    object ShowSleepTimerPicker : AudioAction()

    object ShowQueue : AudioAction()

    object CloseSheet : AudioAction()

    object ShuffleToggled : AudioAction()

    object RepeatToggled : AudioAction()

    /**
     * The target position is an Int in milliseconds.
     */
    data class OnSkipToTime(val progressMs: Int) : AudioAction()

    data class OnPlayingSpeedPicked(val playingSpeed: Float) : AudioAction()

    data class OnSleepTimerPicked(val sleepTimerKey: String) : AudioAction()
}
