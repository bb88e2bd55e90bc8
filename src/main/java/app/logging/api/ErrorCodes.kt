package app.logging.api

/**
 * Holds no state; allErrorCodes always yields the same five codes.
 */
class ErrorCodes {

    // Builds a new array on every access.
    val allErrorCodes: Array<Int>
        get() = arrayOf(
            99,
            98,
            97,
            96,
            -2
        )

    companion object
}
