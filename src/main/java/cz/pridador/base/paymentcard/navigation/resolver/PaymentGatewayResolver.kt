/*
 * Resolves an action into a payment gateway navigation command. The form's meta href becomes the
 * URL, and the form values become a URL-encoded POST body.
 */
package cz.pridador.base.paymentcard.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.form.api.requestBodyList
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import order.OrderNavigation
import java.nio.charset.Charset

class PaymentGatewayResolver(
    private val paymentNavigation: OrderNavigation
): ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand {
        val paymentGatewayUrl = action.form.meta.href
        // Each value yields key and value pairs, which are joined with ampersands and encoded in
        // the platform default charset. For example, the pairs (a,1) and (b,2) give a=1&b=2, and
        // no pairs give a null body.
        val paymentGatewayPostParameters = action.form.values.requestBodyList()
            .map { it.getUrlQueryBody(true) }
            .flatten()
            .map { "${it.first}=${it.second}" }
            .takeIf { it.isNotEmpty() }
            ?.reduce { acc, str -> "$acc&$str" }
            ?.toByteArray(Charset.defaultCharset())

        return paymentNavigation.paymentGateway(paymentGatewayUrl, paymentGatewayPostParameters, null)
    }
}
