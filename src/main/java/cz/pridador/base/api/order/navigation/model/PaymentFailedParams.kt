package cz.pridador.base.api.order.navigation.model

/**
 * Plain title and message pair for a failed payment, with no serialization annotation.
 */
public data class PaymentFailedParams(
    val title: String,
    val message: String,
)
