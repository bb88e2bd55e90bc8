package analytics

import cz.pridador.base.analytics.app.ActivityLifecycleTracker

/**
 * One of the feature components MediaAppComponent extends. It hands out the lifecycle tracker whose logger is the
 * screen history, so the application registers that same tracker as one of its delegates.
 */
interface AnalyticsComponent {
    fun analyticsLifecycleDelegate(): ActivityLifecycleTracker
}
