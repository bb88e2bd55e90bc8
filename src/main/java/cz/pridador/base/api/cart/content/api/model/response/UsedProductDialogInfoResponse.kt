/*
 * Serializable dialog data for a used product. Every non-null field without a default must be
 * present when decoding, while the discount message and new-product form may be null.
 */
package cz.pridador.base.api.cart.content.api.model.response

import cz.pridador.base.utils.form.model.response.Form
import kotlinx.serialization.Serializable

@Serializable
data class UsedProductDialogInfoResponse(
    val body: String,
    val discountMessage: String?,
    val header: String,
    val newProductForm: Form?,
    val usedProductForm: Form,
    val warrantyMessage: String,
    val wear: String,
) {

    companion object {

        /**
         * The constant string equals the class's simple name.
         */
        const val TAG = "UsedProductDialogInfoResponse"
    }
}
