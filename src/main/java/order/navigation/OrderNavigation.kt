/*
 * Declares order-related routes: the helpdesk, an order detail reached three ways, the order list
 * and scoring failure, plus an order-cache invalidation query that returns a Boolean.
 */
package order.navigation

import cz.pridador.base.api.order.navigation.model.HelpdeskParams
import cz.pridador.base.api.order.navigation.model.PaymentFailedParams
import cz.pridador.base.api.order.navigation.model.ScoringFailedArgs
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

interface OrderNavigation {
    fun helpdesk(params: HelpdeskParams): NavCommand
    fun invalidateOrderCache(): Boolean
    /**
     * The overloads differ by key: a form with an anonymous flag, an order id, or an order id with
     * an optional hash; payment-failure params are nullable in each.
     */
    fun order(form: Form, anonymous: Boolean, paymentFailedParams: PaymentFailedParams?): NavCommand
    fun order(orderId: String, paymentFailedParams: PaymentFailedParams?): NavCommand
    fun order(orderId: String, hash: String?, paymentFailedParams: PaymentFailedParams?): NavCommand
    fun orders(): NavCommand
    fun scoringFailed(args: ScoringFailedArgs): NavCommand
}
