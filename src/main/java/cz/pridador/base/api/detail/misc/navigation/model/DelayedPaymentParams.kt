/*
 * Serializable navigation argument holding a product id, a cross-sell flag, and a nullable image
 * URL and pay-now and pay-later prices kept as strings, with no defaults.
 */
package cz.pridador.base.api.detail.misc.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class DelayedPaymentParams(
  val productId: Int,
  val shouldShowCrossSell: Boolean,
  val imgUrl: String?,
  val pricePayNow: String?,
  val pricePayLater: String?
) {
  companion object {
    const val TAG = "DelayedPaymentParams"
  }
}
