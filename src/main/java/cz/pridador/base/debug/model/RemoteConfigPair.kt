/*
 * Holds one configuration entry, with both the key and the value kept as plain strings.
 */
package cz.pridador.base.debug.model

data class RemoteConfigPair(
    val key: String,
    val value: String,
)
