/*
 * Adds an integer error code to AlzaApiException, and passes no cause, so the cause stays null.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource

open class AlzaApiResponseException(val errorCode: Int, message: StringResource) : AlzaApiException(message)
