/*
 * Turns a request for a product's accessories into a navigation command that opens a product list.
 */
package app.catalog2

import app.resources.ids3.StringResource2
import cz.pridador.catalog.detail.productlist.navigation.command.OpenProductListCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import product.navigation2.AccessoriesNavigation

class ProductNavigator : AccessoriesNavigation {

    override fun accessories(productId: Int): NavCommand {
        // Builds a new command on each call, titled from a string resource; productId 42 gives
        // /api/catalog/v1/products/42/accessories.
        return OpenProductListCommand(
            AndroidStringResource.fromInt(StringResource2.thirdString),
            "/api/catalog/v1/products/$productId/accessories"
        )
    }
}
