package cz.pridador.base.serverconfig

import country.Country
import uri.Url2

/**
 * Links a server url to the country it belongs to.
 */
class ServerLocation(
    val url: Url2,
    val country: Country
)
