/*
 * Records one lifecycle state change of a named activity, with its time kept as plain text.
 */
package cz.pridador.base.api.analytics.api.model.data

data class ActivityLifecycleLog(
    val activity: String,
    val state: State,
    val time: String,
) {
    enum class State {
        CREATED, STARTED, RESUMED, PAUSED, STOPPED, SAVED_STATE, DESTROYED
    }

    /**
     * Puts time first, then state and name, as in "12:00 RESUMED: Main".
     */
    override fun toString() = "$time $state: $activity"

    companion object
}
