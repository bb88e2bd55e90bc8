/*
 * Holds two boolean debug switches as an immutable value with generated equality and copy.
 */
package cz.pridador.base.api.debug.api.model

data class DebugSettings(
    val proxyEnabled: Boolean,
    val userAgentWget: Boolean,
)
