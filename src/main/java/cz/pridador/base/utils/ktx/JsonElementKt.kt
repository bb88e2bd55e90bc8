/*
 * Copying and type checks for kotlinx.serialization JsonElement values.
 */
package cz.pridador.base.utils.ktx

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

fun JsonElement.deepCopy(): JsonElement {
    // Objects and arrays get a new container holding the same child elements, while JsonNull and
    // primitives are returned as they are.
    return when (this) {
        is JsonObject -> JsonObject(this.toMutableMap())
        is JsonArray -> JsonArray(this.toMutableList())
        is JsonNull -> JsonNull
        else -> this
    }
}

fun JsonElement.isJsonArray(): Boolean {
    return this is JsonArray
}

fun JsonElement.isJsonObject(): Boolean {
    return this is JsonObject
}
