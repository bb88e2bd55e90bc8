/*
 * Accepts any value, null included, ignores it and always returns null.
 */
package cz.pridador.catalog.product.list.compose

object NullCallback : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
