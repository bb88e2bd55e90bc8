/*
 * Holds what is needed to write a product review: the product name, its image code and two
 * optional forms, one for the review and one for the rating. The secondary constructor builds it
 * from the response type and runs each present form through toData and then fixApiDbErrors; a
 * missing form stays null.
 */
package cz.pridador.catalog.detail.review.model.write.data

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.serialization.Serializable
import form.mapping.toData

@Serializable
data class WriteReview(
    val productName: String,
    val productImageCode: String,
    val onSubmitReviewForm: Form? = null,
    val onSubmitRatingForm: Form? = null,
) {

    companion object {
        const val POSITIVE_FORM_NAME = "positive"
        const val NEGATIVE_FORM_NAME = "negative"
        const val DESCRIPTION_FORM_NAME = "description"
        const val ANONYM_FORM_NAME = "anonym"

        const val RATING_FORM_NAME = "rating"

        const val IMAGES_BLOB = "images"

        // Strips leading whitespace from every entry of set values
        fun fixApiDbErrors(form: Form): Form {
            // Only the values list changes; copy keeps the form's other properties, and map keeps
            // the values in their order.
            return form.copy(values = form.values.map {
                when (it) {
                    is Value.SetValue -> {
                        // A null set stays null. Trimming can merge entries, so {" a", "a"}
                        // becomes {"a"}.
                        it.copy(value = it.value?.map { entry -> entry.trimStart() }?.toSet())
                    }

                    else -> it
                }
            })
        }
    }

    /**
     * The response class has the same simple name as this class, so it is written with its full
     * package name.
     */
    constructor(
        response: cz.pridador.catalog.detail.review.model.write.response.WriteReview,
    ) : this(
        productName = response.commodityName,
        productImageCode = response.commodityImageCode,
        onSubmitReviewForm = response.onSubmitReview?.form?.let { fixApiDbErrors(it.toData()) },
        onSubmitRatingForm = response.onSubmitRating?.form?.let { fixApiDbErrors(it.toData()) },
    )
}
