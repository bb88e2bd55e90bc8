/*
 * Checks URLs loaded during a gateway payment for payment results, then closes the payment screen
 * according to the result. isGatewayUrlPaymentResult checks the URL against markers in a fixed
 * order. Order pages, success markers and failure markers are passed to onPaymentResult as result
 * code 1 or 3. Wallet and bitcoin URLs are handled here and report no result. onPaymentResult sets
 * the activity result first, then shows a message chosen by the request type, and finishes the
 * activity only when it is part of the payment flow.
 */
package cz.pridador.base.payment.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.api.payment.api.isPaymentFlow
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity
import cz.pridador.base.payment.activity.fastorder.FastOrderActivity
import cz.pridador.base.payment.activity.fastorder.OrderConfirmationPopupActivity
import cz.pridador.base.payment.fragment.fastorder.ProductPaymentRequest
import cz.pridador.base.utils.ktx.isIntentReceiverAvailable

import paymentstrings.StringIds

import product.navigation.ProductDetailNavigation

open class DefaultPaymentResultNavigator(private val detailRouter: ProductDetailNavigation) : PaymentResultNavigator() {

    /**
     * Returns true when the URL was consumed here, false to let the caller load it normally;
     * branch order matters, since an order page carrying a targetAction falls through to the
     * marker checks below.
     */
    override fun isGatewayUrlPaymentResult(
            url: String,
            activity: FragmentActivity,
            gatewayParams: PaymentRequest,
    ): Boolean {
        // The lowercased copy is used only for matching, while the original url is parsed so query
        // values and the bitcoin URI keep their case.
        val urlLc = url.lowercase()
        return when {
            // Wallet redirects only show an info toast and return true, so the page is not loaded
            // and no payment result is reported.
            urlLc.contains("com.wnwallet.mcm://payment") -> {
                Toast.makeText(activity, StringIds.walletPaymentInfo, Toast.LENGTH_SHORT).show()
                true
            }
            urlLc.startsWith("bitcoin:") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Without a receiver, starting the intent would throw ActivityNotFoundException,
                // so the user gets a toast instead; either way the URL counts as handled.
                if (activity.isIntentReceiverAvailable(intent)) {
                    activity.startActivityForResult(intent, 1)
                } else {
                    Toast.makeText(activity, StringIds.noBitcoinWallet, Toast.LENGTH_SHORT).show()
                }
                true
            }
            (urlLc.contains("/order5") ||
                    urlLc.contains("/order4") ||
                    urlLc == "about:blank") && run {
                // Each step is wrapped in runCatching so a malformed URL gives null instead of
                // throwing. For about:blank, an opaque URI, getQueryParameter throws, both values
                // become null, and the page is reported as result 1.
                val uri = runCatching { Uri.parse(url) }.getOrNull()
                val targetAction = runCatching { uri?.getQueryParameter("targetAction") }.getOrNull()
                val paymentResult = runCatching { uri?.getQueryParameter("paymentResult") }.getOrNull()
                when {
                    targetAction.isNullOrEmpty() -> {
                        onPaymentResult(
                                when {
                                    // Example: paymentResult=Authorised or no paymentResult gives
                                    // 1; paymentResult=refused gives 3.
                                    paymentResult.equals("authorised", ignoreCase = true) || paymentResult.isNullOrEmpty() ->
                                        1
                                    else -> 3
                                },
                                activity,
                                gatewayParams,
                        )
                        true
                    }
                    // URLs with a target action are checked against the result markers below
                    else -> false
                }
            } -> true
            // Matching runs on the lowercased URL, so status=OK in the original URL also counts as
            // success.
            urlLc.contains("zaplatit-objednavku-ok") ||
                    urlLc.contains("status=ok") -> {
                onPaymentResult(1, activity, gatewayParams)
                true
            }
            // Any of these failure markers reports result 3, which onPaymentResult maps to
            // RESULT_CANCELED.
            urlLc.contains("zaplatit-objednavku-chyba") ||
                    urlLc.contains("csobcardfailed") ||
                    urlLc.contains("status=fail") ||
                    urlLc.contains("bitcoinpay-status=cancel") ||
                    urlLc.contains("paypalfailed") -> {
                onPaymentResult(3, activity, gatewayParams)
                true
            }
            else -> false
        }
    }

    /**
     * Result codes 2 and 3 become RESULT_CANCELED and every other code, including 0 and 1, becomes
     * RESULT_OK; setResult runs before any finish so the caller receives it.
     */
    override fun onPaymentResult(result: Int, activity: FragmentActivity, gatewayParams: PaymentRequest) {
        activity.setResult(
                when (result) {
                    2,
                    3,
                    -> Activity.RESULT_CANCELED
                    else -> Activity.RESULT_OK
                },
                null,
        )

        // Type 1 gets the product messages only when the request is also a ProductPaymentRequest;
        // a type 1 request of another class falls to the last branch and is only closed.
        when {
            gatewayParams.paymentRequestType == 1
                    && gatewayParams is ProductPaymentRequest -> {
                val messageId = when (result) {
                    2 -> StringIds.productPaymentCanceled
                    3 -> StringIds.productPaymentFailed
                    else -> StringIds.productPaymentSuccess
                }
                Toast.makeText(
                        activity,
                        messageId,
                        Toast.LENGTH_SHORT
                ).show()

                // The confirmation popup opens for every result code, before the fast order
                // activity finishes.
                if (activity is FastOrderActivity) {
                    OrderConfirmationPopupActivity.startActivity(activity)
                }

                // Only activities in the payment flow are closed; a SlideDialogActivity finishes
                // with its exit transition.
                activity.takeIf { it.isPaymentFlow() }?.let {
                    if (it is SlideDialogActivity) it.finishAfterTransition() else it.finish()
                }
            }
            gatewayParams.paymentRequestType == 3 -> {
                // For this request type, cancel (2) and failure (3) show the same failure message.
                val messageId = when (result) {
                    2 -> StringIds.servicePaymentFailed
                    3 -> StringIds.servicePaymentFailed
                    else -> StringIds.servicePaymentSuccess
                }
                Toast.makeText(
                        activity,
                        messageId,
                        Toast.LENGTH_SHORT
                ).show()

                activity.takeIf { it.isPaymentFlow() }?.let {
                    if (it is SlideDialogActivity) it.finishAfterTransition() else it.finish()
                }
            }
            else -> activity.takeIf { it.isPaymentFlow() }?.let {
                if (it is SlideDialogActivity) it.finishAfterTransition() else it.finish()
            }
        }
    }
}
