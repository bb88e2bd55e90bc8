/*
 * Boolean callback that ignores its argument and does nothing.
 */
package cz.pridador.catalog.product.list.compose

private object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
