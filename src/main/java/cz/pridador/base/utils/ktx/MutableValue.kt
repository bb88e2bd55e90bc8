package cz.pridador.base.utils.ktx

/**
 * A mutable slot; a null value means nothing has been set yet.
 */
class MutableValue<T>(var value: T? = null)
