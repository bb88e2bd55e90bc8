package cz.pridador.base.payment.api

import cz.pridador.base.payment.common.model.response.OrderPaymentResponse
import cz.pridador.base.payment.model.afterorder.request.AfterOrderRequestBody
import cz.pridador.base.payment.model.afterorder.response.AfterOrderPaymentsResponse
import cz.pridador.base.repository.utils.api.BaseApi
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post

/**
 * HTTP client for paying an order after it was placed: lists the payments offered for an order's
 * invoice and creates the payment with the chosen one.
 */
class AfterOrderPaymentKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun afterOrderPayment(body: AfterOrderRequestBody): OrderPaymentResponse = successfully {
        post("/api/orders/v1/afterOrderPayment") { this.body = body }
    }

    suspend fun getAfterOrderPayments(orderId: String, invoiceId: String): AfterOrderPaymentsResponse = successfully {
        get("/api/orders/v1/$orderId/invoices/$invoiceId/payments")
    }
}
