/*
 * Generic failure with the general error text as its message and no cause.
 */
package cz.pridador.base.repository.utils

import resources.error.ErrorStrings

class GeneralErrorException : AlzaApiException(ErrorStrings.TEXT_GENERAL_ERROR_REPO)
