package jsonpatch

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * JsonPatchOperation
 */
class JsonPatchOperation {

    /**
     * Operation type.
     */
    val operation: Int
    /**
     * JSON path to modify
     */
    val path: MutableList<Any>
    /**
     * the value to add/replace; [JsonNull] for operations created with a target path
     */
    val value: JsonElement

    /**
     * target path of the operation, empty when not set
     */
    val toPath: List<Any>

    /**
     * Creates an operation with a value.
     *
     * @param operation operation type
     * @param path JSON path
     * @param value operation value
     */
    constructor(operation: Int, path: List<Any>, value: JsonElement) {
        this.operation = operation
        // Copied, so later edits to path never touch the caller's list.
        this.path = path.toMutableList()
        // Value operations have no target path; an empty list marks it unset.
        this.toPath = emptyList()
        this.value = value
    }

    /**
     * Creates an operation with a source and a target path.
     *
     * @param operation operation type
     * @param fromPath JSON source path
     * @param toPath JSON target path
     */
    constructor(operation: Int, fromPath: List<Any>, toPath: List<Any>) {
        this.operation = operation
        this.path = fromPath.toMutableList()
        // Stored as given rather than copied, unlike path.
        this.toPath = toPath
        // No value applies here; JsonNull marks that instead of a nullable field.
        this.value = JsonNull
    }

    companion object {

        /**
         * Creates an operation with a value.
         *
         * @param replace operation type
         * @param path JSON path
         * @param target operation value
         */
        fun generateDiff(replace: Int, path: List<Any>, target: JsonElement): JsonPatchOperation {
            // Same as the value constructor; the parameter named replace is the operation type.
            return JsonPatchOperation(replace, path, target)
        }
    }
}
