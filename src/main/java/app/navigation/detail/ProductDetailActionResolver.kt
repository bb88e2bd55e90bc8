/*
 * Turns an app action into a product-detail navigation command. Its parameters come from the meta
 * of the action's form, not from a product id, and the returned command is never null.
 */
package app.navigation.detail

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.navigation.command.ProductDetailNavCommand

class ProductDetailActionResolver : ActionResolver2 {
    companion object {}

    override suspend fun resolveAction(action: AppAction): NavCommand? {
        return ProductDetailNavCommand(ProductDetailParams.WithMeta(action.form.meta))
    }
}
