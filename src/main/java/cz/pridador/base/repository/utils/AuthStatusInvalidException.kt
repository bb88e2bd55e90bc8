/*
 * Signals an expired login, with a fixed message and no cause.
 */
package cz.pridador.base.repository.utils

import resources.error.ErrorStrings

class AuthStatusInvalidException : AlzaApiException(ErrorStrings.TEXT_LOGIN_EXPIRED)
