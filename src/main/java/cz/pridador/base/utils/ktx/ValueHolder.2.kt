package cz.pridador.base.utils.ktx

/**
 * Wrapping lets a null value in a slot differ from a slot that has not emitted yet.
 */
class ValueHolder<T>(val value: T)
