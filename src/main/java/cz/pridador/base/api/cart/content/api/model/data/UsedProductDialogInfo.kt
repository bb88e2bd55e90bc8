/*
 * Serializable data model for the used-product dialog. Its secondary constructor builds it from
 * the response by copying the text fields and converting the forms with toData.
 */
package cz.pridador.base.api.cart.content.api.model.data

import cz.pridador.base.api.cart.content.api.model.response.UsedProductDialogInfoResponse
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.serialization.Serializable
import form.mapping.toData

@Serializable
data class UsedProductDialogInfo(
    val body: String,
    val discountMessage: String?,
    val header: String,
    val newProductForm: Form?,
    val usedProductForm: Form,
    val warrantyMessage: String,
    val wear: String,
) {
    /**
     * newProductForm is optional, so a null in the response stays null. usedProductForm is
     * required and is always converted.
     */
    constructor(response: UsedProductDialogInfoResponse) : this(
        body = response.body,
        discountMessage = response.discountMessage,
        header = response.header,
        newProductForm = response.newProductForm?.toData(),
        usedProductForm = response.usedProductForm.toData(),
        warrantyMessage = response.warrantyMessage,
        wear = response.wear,
    )

    companion object {
        const val TAG = "UsedProductDialogInfo"
    }
}
