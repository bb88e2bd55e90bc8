/*
 * Wraps a value so that a held null differs from nothing held.
 */
package cz.pridador.base.utils.ktx

class ValueHolder<T>(val value: T)
