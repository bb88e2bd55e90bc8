/*
 * Builds the updated form value for the review description by finding the first text value named
 * "description" in the form and returning a copy of it that holds the new text.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value

internal object DescriptionValueUpdater : (Form, String) -> Value? {
    override fun invoke(form: Form, description: String): Value? {
        // First text value among the form values named "description"
        val textValue = form.values
            .filter { it.name.contentEquals("description") }
            .firstOrNull { it is Value.TextValue } as? Value.TextValue
        // Returns null when the form has no matching text value, so callers must handle a missing
        // description field.
        return textValue?.copy(value = description)
    }
}
