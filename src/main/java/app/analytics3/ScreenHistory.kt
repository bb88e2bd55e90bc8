package app.analytics3

import cz.pridador.base.api.analytics.api.model.data.ActivityFragmentLog
import cz.pridador.base.api.analytics.api.model.data.ActivityLifecycleLog

import java.util.Queue

/**
 * Holds navigation and lifecycle event history.
 *
 * @property activities Queue of Activity lifecycle logs. See [ActivityLifecycleLog] for detailed information.
 * @property fragments Queue of Fragment lifecycle logs. See [ActivityFragmentLog] for detailed information.
 * @property previousPages List of previous pages.
 */
interface ScreenHistory {
    /**
     * Both histories are java.util.Queue, which is mutable, so holders can add or poll entries
     * directly.
     */
    val activities: Queue<ActivityLifecycleLog>
    val fragments: Queue<ActivityFragmentLog>
    val previousPages: List<String>
}
