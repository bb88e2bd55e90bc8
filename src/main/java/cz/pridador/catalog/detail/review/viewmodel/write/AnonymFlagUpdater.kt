package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import kotlin.jvm.functions.Function2

/**
 * Copies the form's "anonym" boolean value with the given flag, or returns null when the form has none.
 */
internal object AnonymFlagUpdater : Function2<Form, Boolean, Value?> {

    /**
     * Only the first value named "anonym" that is a BooleanValue is copied; same-named values of
     * other types are skipped, and the form is not modified here.
     */
    override fun invoke(form: Form, anonym: Boolean): Value? =
        form.values.filter { it.name.contentEquals("anonym") }
            .firstOrNull { it is Value.BooleanValue }?.let {
                (it as Value.BooleanValue).copy(value = anonym)
            }
}
