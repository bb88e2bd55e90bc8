/*
 * Declares the fast-order contract for a single product and amount: loading order info with
 * optional delivery, address and payment choices, creating the order, and loading a product's
 * delivery groups.
 */
package cz.pridador.base.payment.repository

import cz.pridador.base.payment.model.fastorder.data.FastOrderFormValues
import cz.pridador.base.payment.model.fastorder.data.FastOrderInfo
import cz.pridador.base.payment.model.fastorder.data.FastOrderResult
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.utils.resource.StringResource

interface FastOrderRepository {
    suspend fun getFastOrderInfo(
        productId: String,
        amount: Int,
        deliveryId: Int?,
        addressId: Int?,
        paymentId: Int?,
        paymentCardId: Int?
    ): FastOrderInfo

    /**
     * Delivery and payment ids are non-null here but optional in getFastOrderInfo; address and
     * card ids stay optional in both.
     */
    suspend fun createFastOrder(
        productId: String,
        amount: Int,
        deliveryId: Int,
        addressId: Int?,
        paymentId: Int,
        paymentCardId: Int?,
        confirmed: Boolean
    ): FastOrderResult

    suspend fun getFastOrderDeliveryGroups(productId: String): FastOrderFormValues

    class InvalidBillingInfoException(msg: StringResource) : AlzaApiException(msg)

    /**
     * A separate type from InvalidBillingInfoException, so callers can catch a duplicate order by
     * its type.
     */
    class DuplicateOrderException(msg: StringResource) : AlzaApiException(msg)
}
