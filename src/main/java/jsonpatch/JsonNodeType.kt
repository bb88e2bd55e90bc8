package jsonpatch

import cz.pridador.base.utils.ktx.isJsonArray
import cz.pridador.base.utils.ktx.isJsonObject
import kotlinx.serialization.json.JsonElement

/**
 * JSON node types.
 */
object JsonNodeType {
    /** JSON array */
    val ARRAY = 1

    /** JSON object */
    val OBJECT = 2

    /** JSON primitive or null */
    val PRIMITIVE_OR_NULL = 3

    fun getNodeType(node: JsonElement): Int {
        // Anything neither array nor object, JsonNull included, maps to PRIMITIVE_OR_NULL.
        return when {
            node.isJsonArray() -> ARRAY
            node.isJsonObject() -> OBJECT
            else -> PRIMITIVE_OR_NULL
        }
    }
}
