package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import kotlin.jvm.functions.Function2

/**
 * Copies the form's "negative" set value with the given cons, or returns null when the form has none.
 */
internal object NegativeSetUpdater : Function2<Form, List<String>, Value?> {

    /**
     * toSet collapses duplicates, so cons [a, b, a] becomes {a, b}; only the first matching
     * SetValue is copied.
     */
    override fun invoke(form: Form, cons: List<String>): Value? =
        form.values.filter { it.name.contentEquals("negative") }
            .firstOrNull { it is Value.SetValue }?.let {
                (it as Value.SetValue).copy(value = cons.toSet())
            }
}
