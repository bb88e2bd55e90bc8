/*
 * Builds the updated form value for the review rating by finding the first integer value named
 * "rating" in the form and copying it with the new score.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value

internal object RatingValueUpdater : (Form, Float) -> Value? {
    override fun invoke(form: Form, rating: Float): Value? {
        // First integer value among the form values named "rating"
        val integerValue = form.values
            .filter { value -> value.name.contentEquals("rating") }
            .firstOrNull { value -> value is Value.IntegerValue } as? Value.IntegerValue
        // The Float is truncated toward zero, so 3.7 becomes 3; returns null when the form has no
        // matching integer value.
        return integerValue?.copy(value = rating.toInt())
    }
}
