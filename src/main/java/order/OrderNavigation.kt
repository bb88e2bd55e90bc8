package order

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

/**
 * Navigation interface responsible for navigation from Order screen.
 */
interface OrderNavigation {
    /**
     * Navigates to the screen shown after an order.
     */
    fun afterOrder(orderId: String, invoiceId: String, requestCode: Int, resultTitle: String? = null, resultMessage: String? = null): NavCommand

    /**
     * Fast order a product from detail.
     *
     * @param productId product id
     * @param amount amount of this product to buy
     * @param warningMessage information warning
     * @param requestCode request code to handle result in calling screen
     */
    fun fastOrder(productId: String, amount: Int = 1, warningMessage: StringResource? = null, requestCode: Int): NavCommand
    /**
     * Starts dialog checking whether Google Pay is ready to pay.
     *
     * @param requestCode request code to handle result in calling screen
     * @param targetId id of the target
     */
    fun googlePayIsReadyToPayDialog(requestCode: Int, targetId: Int): NavCommand
    /**
     * Starts paymentGateway screen for user to confirm(pay)
     *
     * @param urlNext url to load
     * @param postData data posted with the request
     * @param title screen title
     */
    fun paymentGateway(urlNext: String, postData: ByteArray?, title: String?): NavCommand
}
