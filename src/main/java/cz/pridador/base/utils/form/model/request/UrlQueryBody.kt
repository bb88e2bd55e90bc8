/*
 * Contract for types that turn themselves into URL query key-value pairs, encoded or not.
 */
package cz.pridador.base.utils.form.model.request

interface UrlQueryBody {
    fun getUrlQueryBody(shouldEncode: Boolean): List<Pair<String, String>>
}
