/*
 * Serializable form holding meta, named values, a title and a validity flag.
 */
package cz.pridador.base.utils.form.model.data

import cz.pridador.base.utils.navigation.model.data.Meta
import kotlinx.serialization.Serializable

@Serializable
data class Form @JvmOverloads constructor(
    val meta: Meta,
    val values: List<Value> = emptyList(),
    val title: String = "",
    val isValid: Boolean = true
) {
    /**
     * Returns a new Form whose values come from the copyWithValue extension on the Value
     * companion.
     */
    fun copyWithValue(valueName: String, value: Any?): Form {
        return copy(
            values = with(Value) { values.copyWithValue(valueName, value) }
        )
    }

    /**
     * Returns the first value whose name matches exactly and whose type is T, or null.
     */
    inline fun <reified T : Value> get(name: String): T? =
        values
            .filter { value -> value.name.contentEquals(name) }
            .firstOrNull { it is T } as T?

    companion object {
        const val TAG = "Form"
    }
}
