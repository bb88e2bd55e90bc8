/*
 * Opens a payment gateway web page in a PaymentGatewayFragment and reports outcomes both to that
 * fragment's PaymentGatewayWebClient and to the caller. createIntent packs the PaymentRequest and
 * the WebParams into the launching intent; the WebParams describe either a plain load or a POST
 * when body bytes are given. getWebFragmentInstance builds the fragment once from those extras and
 * caches it. onPostCreate recovers the fragment from the layout if the cache is still empty.
 * Results for request code 1 and presses of the toolbar home button become numeric outcome codes
 * for the web client. Payment flow results pass through and close the activity on success.
 */
package cz.pridador.base.payment.activity.fastorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.payment.fragment.gateway.PaymentGatewayFragment
import cz.pridador.base.payment.fragment.gateway.PaymentGatewayWebClient
import cz.pridador.base.web.activity.WebBaseActivity
import cz.pridador.base.web.fragment.WebBaseFragment
import cz.pridador.base.web.model.data.WebParamsWrapper
import resources.ResourceIds
import resources.StringIds

class PaymentGatewayWebActivity : WebBaseActivity(), PaymentAware {

    companion object {

        fun createIntent(
            activity: Activity,
            urlNext: String,
            postData: ByteArray?,
            params: PaymentRequest,
            title: String?,
        ): Intent = Intent(activity, PaymentGatewayWebActivity::class.java).apply {
            putExtra("PaymentGatewayParams", params)

            // A null title falls back to the payment-gate string resource.
            val webNavigationStyle = WebParams.Style.WithoutNavigation(title ?: activity.getString(StringIds.title_payment_gate))
            // A null postData selects a plain load of urlNext. Any non-null array, even an empty
            // one, makes it a POST with that body.
            val request: WebParams.WebRequest =
                if (postData == null)
                    WebParams.WebRequest.Load(urlNext)
                else
                    WebParams.WebRequest.Post(urlNext, postData)

            putExtras(
                WebBaseActivity.getStartActivityBundle(
                    WebParams(
                        request,
                        webNavigationStyle,
                    )
                )
            )
        }

        @JvmOverloads
        fun createIntent(activity: Activity, urlNext: String, params: PaymentRequest, title: String? = null) =
            createIntent(activity, urlNext, null, params, title)
    }

    private var gatewayFragment: PaymentGatewayFragment? = null

    override fun getWebFragmentInstance(params: WebParams?): WebBaseFragment {
        // A cached fragment is returned as is, so later calls ignore new params. Otherwise the
        // intent extras, or an empty Bundle when there are none, become the fragment's arguments.
        // The WebParams are added under WebParamsWrapper, and that entry is null when params is
        // null.
        return gatewayFragment ?: PaymentGatewayFragment().also { fragment ->
            val args = intent.extras?: Bundle()

            args.putParcelable(
                    "WebParamsWrapper",
                    params?.let { WebParamsWrapper(it) }
            )
            fragment.arguments = args
            this.gatewayFragment = fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                gatewayFragment?.let {
                    // The cast throws if the fragment's web client is not a
                    // PaymentGatewayWebClient. A null fragment skips reporting.
                    val webClient = it.webClient as PaymentGatewayWebClient
                    // 1 = success, 3 = failure
                    webClient.onPaymentResult(
                        when (resultCode) {
                            // Any result other than RESULT_OK, including a cancellation, is
                            // reported as failure.
                            RESULT_OK -> 1
                            else -> 3
                        }
                    )
                }
            }
            // request code of the payment flow
            1875 -> {
                // resultCode and data are forwarded unchanged. Only RESULT_OK closes this
                // activity; on other codes the gateway page stays open.
                setResult(resultCode, data)
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringIds.title_payment_gate)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // 2 = user navigated back
                (gatewayFragment?.webClient as PaymentGatewayWebClient).onPaymentResult(2)
                // If reporting the back navigation already finished the activity, the event is
                // consumed here. Otherwise the default home handling runs.
                if (isFinishing) {
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (gatewayFragment == null) {
            // This fills the cache from the fragment placed at web_fragment when
            // getWebFragmentInstance has not set it. Later results and home presses can then reach
            // its web client.
            gatewayFragment = supportFragmentManager.findFragmentById(ResourceIds.web_fragment) as PaymentGatewayFragment?
        }
    }
}
