/*
 * Maps a push notification to a product-detail navigation command. The message type picks the kind
 * of detail screen, and the notification's target id is passed through the injected
 * ProductDetailNavigation.
 */
package app.navigation.detail

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand
import notification.NotificationResolver
import product.navigation.ProductDetailNavigation

class ProductNotificationResolver(
    private val detailNavigationRouter: ProductDetailNavigation
) : NotificationResolver {

    companion object {}

    override fun resolveNotification(message: NotificationMsg): NavCommand? {
        // Message types 1, 9 and 17 open the plain product detail, the detail with reviews, and
        // the detail with discussion. Any other type returns null, so that notification leads to
        // no navigation.
        return when (message.msgType) {
            1 -> {
                detailNavigationRouter.productDetail(ProductDetailParams.WithId(message.targetId.toInt()))
            }
            9 -> {
                detailNavigationRouter.productDetailWithReview(ProductDetailParams.WithId(message.targetId.toInt()))
            }
            17 -> {
                detailNavigationRouter.productDetailWithDiscussion(ProductDetailParams.WithId(message.targetId.toInt()))
            }
            else -> null
        }
    }
}
