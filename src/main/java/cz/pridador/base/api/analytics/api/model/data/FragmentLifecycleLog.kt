/*
 * Records one lifecycle state change of a named fragment, like ActivityLifecycleLog but with a
 * longer set of states.
 */
package cz.pridador.base.api.analytics.api.model.data

data class FragmentLifecycleLog(
    val fragment: String,
    val state: State,
    val time: String,
) {
    enum class State {
        PRE_ATTACHED, ATTACHED, ACTIVITY_CREATED, PRE_CREATED, CREATED, VIEW_CREATED, STARTED, RESUMED, PAUSED, STOPPED, SAVED_STATE, VIEW_DESTROYED, DESTROYED, DETACHED
    }

    /**
     * Same layout as the activity log: time, then state, then fragment name.
     */
    override fun toString() = "$time $state: $fragment"

    companion object
}
