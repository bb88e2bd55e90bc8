/*
 * Configures request logging with a single path listed in ignoreLogUrls, the logs API endpoint.
 */
package app.net.logging

import cz.pridador.base.api.net.api.util.RequestLogger2

class NetworkLogConfig : RequestLogger2 {

    override val ignoreLogUrls = listOf("/api/log/v2/logs")

    companion object
}
