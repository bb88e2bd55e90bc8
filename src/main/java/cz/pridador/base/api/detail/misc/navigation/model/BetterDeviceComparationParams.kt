/*
 * Serializable navigation argument with a product id, a name and an optional image URL that
 * defaults to null.
 */
package cz.pridador.base.api.detail.misc.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class BetterDeviceComparationParams(
  val productId: Int,
  val name: String,
  val imgUrl: String? = null,
) {
  companion object {
    const val TAG = "DeviceComparationParams"
  }
}
