package callbacks

/**
 * Listener for events related to book playback state.
 */
interface PlaybackListener {
    fun bookPageChanged(page: Int, lastPage: Int)

    /**
     * startTime is compared with System.currentTimeMillis() in AppRatingReminder, which ignores
     * zero.
     */
    fun playerStop(startTime: Long)
}
