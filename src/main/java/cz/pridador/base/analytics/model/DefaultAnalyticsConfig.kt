/*
 * Supplies fixed analytics log size limits of 10, 5 and 10 entries.
 */
package cz.pridador.base.analytics.model

class DefaultAnalyticsConfig : AnalyticsConfig {
    override val maxActivityLogSize: Int = 10
    override val maxFragmentsActivityLogSize: Int = 5
    override val maxFragmentLogSize: Int = 10
}
