/*
 * Base exception carrying a StringResource message instead of a String, with the optional cause
 * passed to Exception.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource

open class AlzaApiException(
    val messageResource: StringResource,
    cause: Throwable? = null
) : Exception(cause)
