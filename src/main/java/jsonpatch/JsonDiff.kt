package jsonpatch

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Computes the JSON patch (RFC 6902) that turns one JSON value into another. Objects are compared
 * member by member: a member only in the source is removed, one only in the target is added, and
 * any other differing value is replaced whole.
 */
object JsonDiff : JsonPatchNames() {

    private const val ADD = 0
    private const val REMOVE = 1
    private const val REPLACE = 2
    private val operationNames = listOf("add", "remove", "replace")

    fun asJson(source: JsonElement, target: JsonElement): JsonArray =
        JsonArray(diff(emptyList(), source, target).map { toJson(it) })

    private fun diff(path: List<Any>, source: JsonElement, target: JsonElement): List<JsonPatchOperation> = when {
        source == target -> emptyList()
        JsonNodeType.getNodeType(source) == JsonNodeType.OBJECT && JsonNodeType.getNodeType(target) == JsonNodeType.OBJECT -> {
            val from = source.jsonObject
            val to = target.jsonObject
            from.keys.filterNot { it in to }.map { JsonPatchOperation(REMOVE, path + it, JsonNull) } +
                to.flatMap { (key, value) ->
                    from[key]?.let { diff(path + key, it, value) } ?: listOf(JsonPatchOperation.generateDiff(ADD, path + key, value))
                }
        }
        else -> listOf(JsonPatchOperation.generateDiff(REPLACE, path, target))
    }

    // A JSON pointer: each segment after a slash, with "~" written as "~0" and "/" as "~1"
    private fun toJson(operation: JsonPatchOperation): JsonObject {
        val pointer = operation.path.joinToString("") { "/" + it.toString().replace("~", "~0").replace("/", "~1") }
        val members = mutableMapOf<String, JsonElement>(
            OP to JsonPrimitive(operationNames[operation.operation]),
            PATH to JsonPrimitive(pointer),
        )
        if (operation.operation != REMOVE) members[VALUE] = operation.value
        return JsonObject(members)
    }
}
