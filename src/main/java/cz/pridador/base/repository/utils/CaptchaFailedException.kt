/*
 * Captcha failure that reuses the generic server error text as its message.
 */
package cz.pridador.base.repository.utils

import resources.error.ErrorStrings

class CaptchaFailedException : AlzaApiException(ErrorStrings.TEXT_SERVER_ERROR_REPO)
