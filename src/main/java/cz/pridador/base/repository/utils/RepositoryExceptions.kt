/*
 * Maps an HTTP status code to the matching ApiRepositoryException subclass, and adds a receiver
 * form on Int that delegates to the top-level function.
 */
package cz.pridador.base.repository.utils

import io.ktor.http.HttpStatusCode

fun statusCodeToException(statusCode: Int, message: String): RepositoryException {
    // For 404, fromValue yields the NotFound constant and the NotFound branch matches. A code with
    // no listed branch, such as 502, reaches else and is kept as statusCode.
    val status = HttpStatusCode.fromValue(statusCode)

    return when {
        status == HttpStatusCode.BadRequest -> ApiRepositoryException.BadRequest(message)
        status == HttpStatusCode.Unauthorized -> ApiRepositoryException.Unauthorized(message)
        status == HttpStatusCode.Forbidden -> ApiRepositoryException.Forbidden(message)
        status == HttpStatusCode.NotFound -> ApiRepositoryException.NotFound(message)
        status == HttpStatusCode.InternalServerError -> ApiRepositoryException.InternalServerError(message)
        status == HttpStatusCode.RequestURITooLong -> ApiRepositoryException.RequestUriTooLong(message)
        else -> ApiRepositoryException.UnspecifiedServerError(statusCode, message)
    }
}

/**
 * The receiver form of [statusCodeToException], as callers write it on the status code.
 */
@JvmName("statusCodeToExceptionOf")
fun Int.statusCodeToException(message: String): RepositoryException = statusCodeToException(this, message)
