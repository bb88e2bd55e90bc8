package jsonpatch

/**
 * JSON patch operation member names.
 */
open class JsonPatchNames {

    /**
     * Member names as they appear in a JSON patch operation object.
     */
    val OP = "op"

    val VALUE = "value"

    /** path property name */
    val PATH = "path"

    /** JSON pointer 'path' for from operation */
    val FROM = "from"
}
