/*
 * Parses text to an Int, yielding null for non-numeric or out-of-range input.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

internal object ToIntParser : (String) -> Int? {
    override operator fun invoke(it: String): Int? {
        return it.toIntOrNull()
    }
}
