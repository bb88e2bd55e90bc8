/*
 * Signals an invalid JSON patch: a JsonPatchApplicationException subtype that passes all three
 * constructors through to it.
 */
package cz.pridador.base.jsonpatch

class InvalidJsonPatchException : JsonPatchApplicationException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
