/*
 * Web client for the payment gateway. Links it must resolve become GatewayUrlCommand objects
 * carrying the request, and results are reported through PaymentResultNavigator with the host
 * activity and that request. Load errors of the main frame that the resolver does not treat as
 * deep links report code 3 and send an error log naming the URL.
 */
package cz.pridador.base.payment.fragment.gateway

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.webkit.WebResourceErrorCompat
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.payment.navigation.PaymentResultNavigator
import cz.pridador.base.payment.navigation.command.GatewayUrlCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.util.BaseWebViewClient
import app.factory.injection.CsobDeepLinkResolver
import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver

class PaymentGatewayWebClient(
    onNavigationCallback: (NavCommandWithFinish) -> Unit,
    private val params: PaymentRequest,
    private val paymentResultNavigator: PaymentResultNavigator,
    private val eventLogHelper: EventLogger,
    private val activity: FragmentActivity
) : BaseWebViewClient(context = activity, onNavigationCallback = onNavigationCallback) {

    /**
     * Replaces the base client's command so resolved URLs go through the gateway command, which
     * receives the navigator, the request and the base class's server config repository.
     */
    override fun createNavCommandToResolveUri(url: String, actionNavigationRouter: NavigationActionResolver): NavCommand =
        GatewayUrlCommand(
            url,
            paymentResultNavigator,
            params,
            injector.serverConfigRepository,
            actionNavigationRouter
        )

    fun onPaymentResult(code: Int) {
        paymentResultNavigator.onPaymentResult(code, activity, params)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat
    ) {
        super.onReceivedError(view, request, error)
        // Failures of subresources, and of URLs the resolver treats as deep links, get only the
        // base handling above.
        if (!CsobDeepLinkResolver.isCSOBDeepLink(Uri.fromString(request.url.toString())) && request.isForMainFrame) {
            paymentResultNavigator.onPaymentResult(3, activity, params)
            eventLogHelper.sendLog(
                EventLogParams(EventLogParams.Severity.ERROR)
                    .errorType(EventLogParams.ErrorType.GENERAL_PAYMENT_GATEWAY_ERROR)
                    .clientMessage("url: ${request.url}")
            )
        }
    }
}
