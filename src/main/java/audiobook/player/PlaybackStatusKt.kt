/*
 * Treats both ERROR and ERROR_URL as errors, so callers check one condition.
 */
package audiobook.player

fun MediaPlayerData.PlaybackStatus.isError(): Boolean =
    this == MediaPlayerData.PlaybackStatus.ERROR || this == MediaPlayerData.PlaybackStatus.ERROR_URL
