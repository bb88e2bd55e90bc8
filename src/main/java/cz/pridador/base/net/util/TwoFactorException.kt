/*
 * Defines an API exception whose message is always the fixed two-factor error string resource.
 */
package cz.pridador.base.net.util

import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.utils.resource.AndroidStringResource
import res.StringIds

class TwoFactorException : AlzaApiException(AndroidStringResource.fromInt(StringIds.twoFactorError))
