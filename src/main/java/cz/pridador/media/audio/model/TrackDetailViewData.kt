/*
 * Groups an API-model track with its download and play statuses, an integer progress percent and
 * preformatted text.
 */
package cz.pridador.media.audio.model

import cz.pridador.media.api.audio.api.model.data.Track

data class TrackDetailViewData(
    val track: Track,
    val downloadViewStatus: DownloadViewStatus,
    val playViewStatus: PlayViewStatus,
    val playProgressPercent: Int,
    val playRemainsFormatted: String
)
