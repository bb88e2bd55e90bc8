/*
 * Keeps capped in-memory histories of activity and fragment lifecycle events, implementing
 * ScreenHistory for readers of that history. Activity events go into one queue; fragment events
 * are grouped per activity, keyed by the activity's simple class name, in a queue of such groups.
 * Each log call records the event and then pushes the whole affected queue to
 * CrashlyticsBreadcrumbs. The companion operators let log entries be built directly from Activity
 * and Fragment objects.
 */
package cz.pridador.base.analytics.model.data

import android.app.Activity
import androidx.fragment.app.Fragment
import cz.pridador.base.analytics.firebase.CrashlyticsBreadcrumbs
import cz.pridador.base.analytics.model.AnalyticsConfig
import cz.pridador.base.analytics.util.BoundedQueue
import cz.pridador.base.api.analytics.api.model.data.ActivityFragmentLog
import cz.pridador.base.api.analytics.api.model.data.ActivityLifecycleLog
import cz.pridador.base.api.analytics.api.model.data.FragmentLifecycleLog
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import app.analytics3.ScreenHistory
import kotlinx.datetime.TimeZone
import java.util.Locale

class LifecycleLogManager(
    private val analyticsConfig: AnalyticsConfig,
) : ScreenHistory {
    /**
     * Capacity comes from config, fixed when the manager is constructed.
     */
    override val activities = BoundedQueue<ActivityLifecycleLog>(
        analyticsConfig.maxActivityLogSize,
    )
    override val fragments = BoundedQueue<ActivityFragmentLog>(
        analyticsConfig.maxFragmentsActivityLogSize,
    )
    /**
     * Newest activity group first, with its fragment events newest first, each group joined with
     * ", " into lines like "<time> RESUMED: MainActivity/HomeFragment".
     */
    override val previousPages: List<String> get() = fragments.reversed().map { (activity, fragments) ->
        fragments.reversed().joinToString { "${it.time} ${it.state}: $activity/${it.fragment}" }
    }

    fun log(activity: Activity, state: ActivityLifecycleLog.State) {
        activities.add(ActivityLifecycleLog(activity, state))
        // The full queue is passed after every add, not just the new entry.
        CrashlyticsBreadcrumbs.setActivityLog(activities)
    }

    fun log(activity: Activity, fragment: Fragment, state: FragmentLifecycleLog.State) {
        // Activities are matched by simple class name, so "com.app.MainActivity" and any other
        // instance of that class share one group.
        fragments.updateOrAdd(
            { it.activity == activity.javaClass.name.substringAfterLast(".") },
            { fragmentLog ->
                fragmentLog
                    ?.let {
                        // This is the same queue object the existing entry holds; copy is shallow,
                        // so the add is visible through both.
                        val newFrags = it.fragments
                        newFrags.add(FragmentLifecycleLog(activity, fragment, state))
                        it.copy(fragments = newFrags)
                    }
                    ?: ActivityFragmentLog(activity, fragment, state, analyticsConfig.maxFragmentLogSize)
            },
        )
        CrashlyticsBreadcrumbs.setFragmentLog(fragments)
    }

    // Builders for log entries, named by the simple class name and stamped with the current UTC time.
    companion object {
        /**
         * These extension operators on the companions make calls like
         * ActivityLifecycleLog(activity, state) above resolve here.
         */
        operator fun ActivityLifecycleLog.Companion.invoke(
            activity: Activity,
            state: ActivityLifecycleLog.State,
        ): ActivityLifecycleLog {
            val name = activity.javaClass.name.substringAfterLast(".")
            val dateTimeProvider = SystemDateTimeProvider
            // The timestamp is taken in UTC and formatted for the default locale.
            val loggingTime = dateTimeProvider.invoke(Locale.getDefault())
                .getLoggingTime(dateTimeProvider.currentLocalDateTime(TimeZone.UTC))
            return ActivityLifecycleLog(name, state, loggingTime)
        }

        operator fun ActivityFragmentLog.Companion.invoke(
            activity: Activity,
            fragment: Fragment,
            state: FragmentLifecycleLog.State,
            maxFragmentLogSize: Int,
        ): ActivityFragmentLog {
            val name = activity.javaClass.name.substringAfterLast(".")
            // Each activity group gets its own queue, capped by maxFragmentLogSize.
            val fragmentLogs = BoundedQueue<FragmentLifecycleLog>(maxFragmentLogSize)
            fragmentLogs.add(FragmentLifecycleLog(activity, fragment, state))
            return ActivityFragmentLog(name, fragmentLogs)
        }

        operator fun FragmentLifecycleLog.Companion.invoke(
            activity: Activity,
            fragment: Fragment,
            state: FragmentLifecycleLog.State,
        ): FragmentLifecycleLog {
            // Entries are named by the fragment's simple class name.
            val name = fragment.javaClass.name.substringAfterLast(".")
            val dateTimeProvider = SystemDateTimeProvider
            val loggingTime = dateTimeProvider.invoke(Locale.getDefault())
                .getLoggingTime(dateTimeProvider.currentLocalDateTime(TimeZone.UTC))
            return FragmentLifecycleLog(name, state, loggingTime)
        }
    }
}
