/*
 * Serializable response holding a commodity's name and image code, plus optional forms for
 * submitting a review and a rating.
 */
package cz.pridador.catalog.detail.review.model.write.response

import cz.pridador.base.utils.form.model.response.Form
import kotlinx.serialization.Serializable

@Serializable
data class WriteReview(
    val commodityName: String,
    val commodityImageCode: String,
    val onSubmitReview: OnSubmitForm?,
    val onSubmitRating: OnSubmitForm?
) {
    /**
     * Absence can occur at two levels: the wrapper itself may be null, or it may hold a null form.
     */
    @Serializable
    class OnSubmitForm(val form: Form?)
}
