/*
 * Pairs an activity name with a queue of its fragment lifecycle entries.
 */
package cz.pridador.base.api.analytics.api.model.data

import java.util.Queue

data class ActivityFragmentLog(
    val activity: String,
    val fragments: Queue<FragmentLifecycleLog>
) {
    companion object
}
