/*
 * Adds an untyped data payload to AlzaApiResponseException, next to its error code and message.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource

open class AlzaApiResponseBodyException(errorCode: Int, message: StringResource, val data: Any?) :
    AlzaApiResponseException(errorCode, message)
