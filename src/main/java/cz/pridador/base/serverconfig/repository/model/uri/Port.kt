package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Wraps the number as is, with no range check here.
 */
data class Port(val port: Int)
