package cz.pridador.base.utils.ktx

/**
 * Wrapper holding a single value.
 */
data class Value<T>(val value: T)
