/*
 * Contract for writing a value's entries into a kotlinx.serialization JSON object builder.
 */
package cz.pridador.base.form.model.request

import kotlinx.serialization.json.JsonObjectBuilder

interface JsonBodyPartKtor {
    fun addToKtorJsonObject(jsonObject: JsonObjectBuilder)
}
