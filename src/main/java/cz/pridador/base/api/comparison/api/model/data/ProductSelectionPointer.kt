/*
 * Wraps a product index in an inline value class, so it is usually stored as a plain Int at
 * runtime.
 */
package cz.pridador.base.api.comparison.api.model.data

@JvmInline
value class ProductSelectionPointer(val productIndex: Int)
