/*
 * Implements order navigation and order content with no real destinations. Every route, including
 * all three order overloads, returns dummyHome() whatever form, id, hash or payment-failure
 * details are passed. Cache invalidation reports false, and the content factories hold nothing.
 */
package navigation.dummy

import app.navigation.content.ContentFactories
import cz.pridador.base.api.order.navigation.model.HelpdeskParams
import cz.pridador.base.api.order.navigation.model.PaymentFailedParams
import cz.pridador.base.api.order.navigation.model.ScoringFailedArgs
import cz.pridador.base.navigation.router.DummyRouter
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand
import order.navigation.OrderNavigation
import orders.OrdersContentProvider

class DummyOrderNavigation : OrderNavigation, OrdersContentProvider, DummyRouter {
    override fun helpdesk(params: HelpdeskParams): NavCommand = dummyHome()

    /**
     * Always returns false without touching any cache.
     */
    override fun invalidateOrderCache(): Boolean = false

    override fun order(form: Form, anonymous: Boolean, paymentFailedParams: PaymentFailedParams?): NavCommand {
        return dummyHome()
    }

    override fun order(orderId: String, paymentFailedParams: PaymentFailedParams?): NavCommand {
        return dummyHome()
    }

    override fun order(orderId: String, hash: String?, paymentFailedParams: PaymentFailedParams?): NavCommand {
        return dummyHome()
    }

    override fun orders(): NavCommand = dummyHome()

    /**
     * This is a custom getter, so each read builds a new ContentFactories from an empty list and
     * 0.
     */
    override val ordersContentFactories: ContentFactories get() = ContentFactories(emptyList(), 0)

    override fun scoringFailed(args: ScoringFailedArgs): NavCommand = dummyHome()
}
