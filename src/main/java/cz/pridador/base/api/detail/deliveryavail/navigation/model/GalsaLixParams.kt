/*
 * Serializable data class holding a single product id, with a constant string tag naming the type.
 */
package cz.pridador.base.api.detail.deliveryavail.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class GalsaLixParams(val productId: Int){

    companion object{
        const val TAG = "GalsaLixParams"
    }
}
