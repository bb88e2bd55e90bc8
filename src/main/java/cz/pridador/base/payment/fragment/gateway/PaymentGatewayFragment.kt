/*
 * Web screen that runs a payment gateway page. It injects its navigator from the application's
 * component, builds a PaymentGatewayWebClient from the request passed in its arguments, and sets
 * the WebView up for zoomable wide pages with DOM storage. When the page cannot go back, it
 * reports result code 2 before the default handling.
 */
package cz.pridador.base.payment.fragment.gateway

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.payment.di.PaymentComponent
import cz.pridador.base.payment.navigation.PaymentResultNavigator
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.fragment.WebBaseFragment
import cz.pridador.base.web.util.BaseWebViewClient
import javax.inject.Inject
import res.ResourceIds

class PaymentGatewayFragment : WebBaseFragment() {

    @Inject
    internal lateinit var paymentResultNavigator: PaymentResultNavigator

    /**
     * Created on first use. It needs inject to have run and a PaymentRequest under the key
     * PaymentGatewayParams, else requireNotNull throws IllegalArgumentException.
     */
    private val webClientLazy: Lazy<BaseWebViewClient> = lazy {
        PaymentGatewayWebClient(
            navigationCallback,
            requireNotNull(arguments?.getParcelable<PaymentRequest>("PaymentGatewayParams")),
            paymentResultNavigator,
            eventLogHelper,
            requireActivity()
        )
    }

    override val webClient: BaseWebViewClient by webClientLazy

    override fun inject() {
        // Throws ClassCastException unless the application implements PaymentComponent.Factory.
        val factory = getAppContext() as PaymentComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun cantGoBack(navCommand: NavCommand) {
        (webClient as PaymentGatewayWebClient).onPaymentResult(2)
        super.cantGoBack(navCommand)
    }

    override fun createWebView(view: View, savedInstanceState: Bundle?) {
        super.createWebView(view, savedInstanceState)

        val webView = view.findViewById<View>(ResourceIds.webView) as WebView
        val webSettings = webView.settings

        webSettings.apply {
            setSupportZoom(true)
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
        }
    }
}
