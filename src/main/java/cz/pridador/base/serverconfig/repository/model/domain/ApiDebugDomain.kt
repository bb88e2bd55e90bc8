package cz.pridador.base.serverconfig.repository.model.domain

/**
 * Holds a single API debug domain.
 */
data class ApiDebugDomain(
    val debugDomain: String
)
