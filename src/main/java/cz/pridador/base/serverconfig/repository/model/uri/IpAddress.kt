package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Holds the address text as given, with no format check here.
 */
data class IpAddress (val ipAddress: String)
