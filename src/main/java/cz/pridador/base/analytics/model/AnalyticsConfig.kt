package cz.pridador.base.analytics.model

/**
 * Capacities of the lifecycle histories kept by LifecycleLogManager.
 */
interface AnalyticsConfig {
    val maxActivityLogSize: Int
    val maxFragmentsActivityLogSize: Int
    val maxFragmentLogSize: Int
}
