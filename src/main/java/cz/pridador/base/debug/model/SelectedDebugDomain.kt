/*
 * Holds a selected domain, always present, and an optional server name that may be null.
 */
package cz.pridador.base.debug.model

data class SelectedDebugDomain(
    val serverName: String?,
    val domain: String,
)
