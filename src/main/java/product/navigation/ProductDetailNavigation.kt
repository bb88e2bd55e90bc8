/*
 * Each method takes the same ProductDetailParams and returns a NavCommand. The method chosen, not
 * the params, picks the variant: review, discussion, delayed payment or fast order.
 */
package product.navigation

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.navigation.command.NavCommand

interface ProductDetailNavigation {

    fun productDetail(params: ProductDetailParams): NavCommand

    fun productDetailWithReview(params: ProductDetailParams): NavCommand

    fun productDetailWithDiscussion(params: ProductDetailParams): NavCommand

    fun productDetailWithDelayedPayment(params: ProductDetailParams): NavCommand

    fun productDetailWithFastOrder(params: ProductDetailParams): NavCommand
}
