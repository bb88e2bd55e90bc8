package logging

import cz.pridador.base.api.net.api.util.RequestLogger2

/**
 * Request log filter of the FCM calls: the device token registration is logged without its body,
 * which carries the token.
 */
class FcmRequestLogger : RequestLogger2 {
    override val removeBodyUrls: List<String> = listOf("/services/restservice.svc/v2/setDeviceToken")
}
