/*
 * Turns a parsed API response that reports an error into a thrown exception, so both JSON
 * converters can run the same check after decoding. Only BaseResponse values are inspected, and
 * anything else passes through untouched.
 */
package cz.pridador.base.net.util

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.repository.utils.AlzaApiResponseBodyException
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import res.StringIds

class AlzaApiBodyChecker {
    fun checkAlzaApiBodyHeader(response: Any, responseString: String) {
        if (response is BaseResponse) {
            // A nonzero err means failure. The server's msg becomes the message when present,
            // otherwise a generic string resource is used, and the whole parsed response is
            // attached as data. responseString is not read here.
            if (response.err != 0) {
                throw AlzaApiResponseBodyException(
                    errorCode = response.err,
                    message = response.msg?.let(StringResource.Companion::fromString)
                        ?: AndroidStringResource.fromInt(StringIds.apiResponseError),
                    data = response
                )
            }
        }
    }
}
