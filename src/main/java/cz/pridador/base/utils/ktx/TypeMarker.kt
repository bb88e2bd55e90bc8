package cz.pridador.base.utils.ktx

/**
 * Generic class carrying only a type parameter.
 */
class TypeMarker<T>
