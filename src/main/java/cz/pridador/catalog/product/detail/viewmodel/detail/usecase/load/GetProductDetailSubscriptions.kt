/*
 * Builds a product's purchase options from each emitted product detail. With no subscriptions the
 * result is empty. Otherwise it is an active single-purchase option for the product itself,
 * followed by each subscription as an inactive option.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.Subscription
import cz.pridador.catalog.product.detail.model.general.data.SubscriptionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resources.AppStringIds

class GetProductDetailSubscriptions : UseCase<ProductDetail, List<SubscriptionInfo>> {

    override fun Flow<ProductDetail>.process(): Flow<List<SubscriptionInfo>> =
        map { productDetail ->
            if (productDetail.subscriptions.isEmpty()) {
                emptyList()
            } else {
                val neverOrderedSubscriptionProductId = productDetail.product.id
                val recurringSubscriptionInfo = listOf(SubscriptionInfo(
                    isActive = true,
                    subscription = Subscription(
                        id = neverOrderedSubscriptionProductId,
                        name = AndroidStringResource.fromInt(
                            if (productDetail.product.id == productDetail.currentIssueId) {
                                AppStringIds.subscriptionCurrentIssue
                            } else {
                                AppStringIds.subscriptionSingleIssue
                            }
                        ),
                        price = productDetail.product.price,
                    ),
                ))

                val regularlyOrderedSubscriptionInfo = productDetail.subscriptions
                    .map { regularlyOrderedSubscription ->
                        SubscriptionInfo(
                            isActive = false,
                            subscription = regularlyOrderedSubscription,
                        )
                    }

                // The single-purchase option always comes first: with two subscriptions the list
                // has three entries, and only the first is active.
                recurringSubscriptionInfo + regularlyOrderedSubscriptionInfo
            }
        }
}
