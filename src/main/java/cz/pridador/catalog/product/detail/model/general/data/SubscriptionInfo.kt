/*
 * Pairs a Subscription with a flag saying whether it is active.
 */
package cz.pridador.catalog.product.detail.model.general.data

data class SubscriptionInfo(
    val isActive: Boolean,
    val subscription: Subscription,
)
