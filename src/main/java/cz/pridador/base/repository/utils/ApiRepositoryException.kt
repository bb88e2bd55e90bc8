/*
 * Sealed set of repository exceptions, one subclass per HTTP status that statusCodeToException
 * maps, each wrapping its String message with StringResource.fromString.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource

sealed class ApiRepositoryException(message: String) : RepositoryException(StringResource.fromString(message)) {
    class BadRequest(msg: String) : ApiRepositoryException(msg)
    class Unauthorized(msg: String) : ApiRepositoryException(msg)
    class Forbidden(msg: String) : ApiRepositoryException(msg)
    class NotFound(msg: String) : ApiRepositoryException(msg)
    class InternalServerError(msg: String) : ApiRepositoryException(msg)
    class RequestUriTooLong(msg: String) : ApiRepositoryException(msg)
    /**
     * Catch-all for every other status, so it alone keeps the numeric code.
     */
    class UnspecifiedServerError(val statusCode: Int, msg: String) : ApiRepositoryException(msg)
}
