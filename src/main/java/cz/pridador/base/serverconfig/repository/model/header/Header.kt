package cz.pridador.base.serverconfig.repository.model.header

/**
 * A request header with its value, display name and default value.
 */
data class Header(
    val name: String,
    val value: String,
    val displayName: String,
    val defaultValue: String)
