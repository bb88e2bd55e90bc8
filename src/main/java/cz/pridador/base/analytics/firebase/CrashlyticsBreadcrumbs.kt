/*
 * Copies lifecycle history into Crashlytics custom keys, in reverse queue order. Activities share
 * one newline-joined key. Fragments get one key per activity log, numbered from index + 1. With
 * three queued logs, the last queued gets (1) and the first gets (3).
 */
package cz.pridador.base.analytics.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import cz.pridador.base.api.analytics.api.model.data.ActivityFragmentLog
import cz.pridador.base.api.analytics.api.model.data.ActivityLifecycleLog
import java.util.Queue

object CrashlyticsBreadcrumbs {
    private val crashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    fun setActivityLog(activities: Queue<ActivityLifecycleLog>) {
        crashlytics.setCustomKey("Activities visited", activities.reversed().joinToString("\n"))
    }

    fun setFragmentLog(fragments: Queue<ActivityFragmentLog>) {
        crashlytics.setCustomKeys {
            fragments.reversed().forEachIndexed { index, fragmentLog ->
                key(String.format("Fragments in last activities (%d)", index + 1), "[${fragmentLog.activity}] ${fragmentLog.fragments.reversed().joinToString("\n")}")
            }
        }
    }
}
