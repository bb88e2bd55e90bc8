package cz.pridador.base.api.payment.api

/**
 * Marker used for activities or fragments that are part of the payment flow.
 */
interface PaymentAware
