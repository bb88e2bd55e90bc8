/*
 * Holds a Url and a Country as two read-only properties.
 */
package cz.pridador.base.serverconfig

import country.Country
import cz.pridador.base.serverconfig.repository.model.uri.Url

class ServerLocation(
    val url: Url,
    val country: Country
)
