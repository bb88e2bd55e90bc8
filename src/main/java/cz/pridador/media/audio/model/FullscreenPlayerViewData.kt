/*
 * Holds, as one immutable value, everything the fullscreen player renders for a track of an
 * audiobook.
 */
package cz.pridador.media.audio.model

import cz.pridador.base.utils.resource.StringResource

/**
 * Progress and length are both whole seconds; the image URL and sleep timer text may be null.
 */
data class FullscreenPlayerViewData(
    val audiobookId: Int,
    val audiobookTitle: String,
    val trackId: Int,
    val trackTitle: String,
    val bigImgUrl: String?,
    val hasPreviousTrack: Boolean,
    val hasNextTrack: Boolean,
    val skipTimeForwardEnabled: Boolean,
    val skipTimeBackwardEnabled: Boolean,
    val playViewStatus: PlayViewStatus,
    val playProgressSeconds: Long,
    val trackLengthSeconds: Long,
    val playerSpeedSet: Boolean,
    val sleepTimerCountDownFormatted: StringResource?,
)
