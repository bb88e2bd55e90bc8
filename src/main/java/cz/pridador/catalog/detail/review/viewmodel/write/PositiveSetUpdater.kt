/*
 * Builds the updated form value for the review's pros by finding the first set value named
 * "positive" in the form and copying it with the given strings.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value

internal object PositiveSetUpdater : (Form, List<String>) -> Value? {
    override fun invoke(form: Form, pros: List<String>): Value? {
        // First set value among the form values named "positive"
        val setValue = form.values
            .filter { it.name.contentEquals("positive") }
            .firstOrNull { it is Value.SetValue } as? Value.SetValue
        // Duplicates collapse when the list becomes a set, so ["fast", "fast", "cheap"] yields
        // {"fast", "cheap"}; the result is null when no matching set value exists.
        return setValue?.copy(value = pros.toSet())
    }
}
