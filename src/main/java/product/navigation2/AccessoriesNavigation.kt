/*
 * Declares the single route to a product's accessories, keyed by an integer product id.
 */
package product.navigation2

import cz.pridador.base.utils.navigation.command.NavCommand

interface AccessoriesNavigation {
    fun accessories(productId: Int): NavCommand
}
