/*
 * A private Boolean function object that returns its argument unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

private object BooleanIdentityLambda : (Boolean) -> Boolean {

    override operator fun invoke(value: Boolean): Boolean = value
}
