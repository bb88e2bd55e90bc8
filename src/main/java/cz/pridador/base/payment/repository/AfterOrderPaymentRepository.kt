/*
 * Defines the contract for paying an existing order and invoice and for listing its payment
 * options, and declares the exception raised for invalid billing info.
 */
package cz.pridador.base.payment.repository

import cz.pridador.base.payment.model.afterorder.data.AfterOrderPaymentInfo
import cz.pridador.base.payment.model.afterorder.data.AfterOrderPaymentResult
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.utils.resource.StringResource

interface AfterOrderPaymentRepository {
    suspend fun createAfterOrderPayment(
        orderId: String,
        invoiceId: String,
        paymentId: Int,
        cardPaymentId: Int?
    ): AfterOrderPaymentResult

    suspend fun getPayments(orderId: String, invoiceId: String): AfterOrderPaymentInfo

    /**
     * AfterOrderPaymentApiRepository throws this when the API reports error code 12, carrying the
     * API message as a StringResource.
     */
    class InvalidBillingInfoException(msg: StringResource) : AlzaApiException(msg)
}
