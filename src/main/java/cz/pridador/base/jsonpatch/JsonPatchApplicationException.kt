package cz.pridador.base.jsonpatch

/**
 * Thrown when a patch cannot be applied to a JSON document
 */
open class JsonPatchApplicationException : RuntimeException {
    /**
     * Unchecked because it extends RuntimeException, so callers need not declare it.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
