/*
 * Turns a successful order form response into a NavCommand that a caller executes on an activity.
 * The first matching case wins: an http next URL opens the gateway web screen, then a Braintree
 * payment, then a next form step, then an app action, and otherwise a result code computed from
 * the next URL and card status. Most branches defer work to consumeExecute, so the activity is
 * touched only on execution. The action branch resolves at once and blocks the calling thread, and
 * handleRedirectForm picks among a dynamic form, a deep link and an action.
 */
package cz.pridador.base.payment.navigation

import androidx.fragment.app.FragmentActivity

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString

import cz.pridador.base.action.resolver.model.data.AndroidResolveUriChecker
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.dynamicform.model.response.FormNavigationStep
import cz.pridador.base.payment.common.model.response.BraintreePayment
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.resource.resolve

import app.action2.toData
import app.navigation.resolve.NavigationActionResolver
import app.payment.form.FormNavigationHandler
import navigation.dynamicform.DynamicFormNavigation

import paymentstrings.StringIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class OrderPaymentResponseNavigator(
        private val dynamicFormNavigationRouter: DynamicFormNavigation,
        private val paymentResultNavigator: PaymentResultNavigator,
        private val actionNavigationRouter: NavigationActionResolver,
) : FormNavigationHandler {

    override fun handleSuccessfulResponse(
            orderNumber: String?,
            csobCardPaymentStatus: Int,
            paymentGatewayParams: PaymentRequest,
            braintreePayment: BraintreePayment?,
            nextNavStep: FormNavigationStep?,
            urlNext: String?,
            action: AppAction?,
            priceTotal: Float,
    ): NavCommand {
        return when {
            // The explicit null check lets the compiler smart-cast urlNext to String, which the
            // isUrlValid extension alone does not provide.
            urlNext.isUrlValid() && urlNext != null -> PaymentGatewayWebCommand(urlNext, paymentGatewayParams)
            braintreePayment != null -> object : NavCommand() {
                override fun consumeExecute(target: FragmentActivity) {
                    paymentResultNavigator.onPaymentResult(3, target, paymentGatewayParams)
                }
            }
            nextNavStep != null -> object : NavCommand() {
                override fun consumeExecute(target: FragmentActivity) {
                    // The target must be a DelegateActivity, or the cast throws ClassCastException
                    // at execution time.
                    handleRedirectForm(target as DelegateActivity, nextNavStep)
                }
            }
            action != null -> {
                // runBlocking blocks the calling thread until the action is resolved; when the
                // resolution gives no command, a no-op command is returned.
                runBlocking {
                    actionNavigationRouter.resolveAction(action)
                }.ignoreError()
                        ?: NavCommand.doNothing()
            }
            else -> {
                val result = when {
                    // The && binds tighter than ||. Example: urlNext "done?status=OK" with status
                    // 0 gives 0; the same URL with status 2 gives 1 and with status 3 gives 3; a
                    // URL without status=OK and status 0 gives 3. The contains check is
                    // case-sensitive here.
                    !urlNext.isNullOrEmpty() && !urlNext.contains("status=OK") || csobCardPaymentStatus != 0 -> when {
                        isPaymentWithCardSuccessful(csobCardPaymentStatus) -> 1
                        else -> 3
                    }
                    else -> 0
                }
                object : NavCommand() {
                    override fun consumeExecute(target: FragmentActivity) {
                        paymentResultNavigator.onPaymentResult(result, target, paymentGatewayParams)
                    }
                }
            }
        }
    }

    /**
     * Only statuses 1 and 2 count as success; 0, 3 and any other value count as failure.
     */
    private fun isPaymentWithCardSuccessful(cardPaymentStatus: Int) = cardPaymentStatus in 1..3 &&
            cardPaymentStatus != 3

    /**
     * A dynamic form link takes priority over a deep link, and a deep link over an action; a null
     * step or one with none of these does nothing.
     */
    private fun handleRedirectForm(activity: DelegateActivity, step: FormNavigationStep?) {
        val uriString = step?.appDeepLink
        val dynamicFormLink = step?.dynamicFormLink
        val action = step?.action

        when {
            dynamicFormLink != null -> {
                // requireNotNull throws IllegalArgumentException when the form link carries no
                // meta.
                val meta = requireNotNull(dynamicFormLink.meta)
                val form = DynamicFormParams.FetchAndShowForm(
                        Form(Meta(meta)),
                        DynamicFormParams.DynamicFormStringRef.StringResRef(StringIds.dynamicFormTitle),
                )
                dynamicFormNavigationRouter.dynamicForm(form).execute(activity)
            }
            !uriString.isNullOrEmpty() -> {
                val uri = Uri.fromString(uriString)

                // When the URI cannot be resolved, resolveUri returns null and nothing is
                // executed.
                actionNavigationRouter.resolveUri(uri, AndroidResolveUriChecker(activity))
                        ?.execute(activity)
            }
            // Runs on the main dispatcher, so the resolved command executes on the UI thread; a
            // failed resolution shows its message, or a fallback, as a toast.
            action != null -> GlobalScope.launch(Dispatchers.Main) {
                action
                        .toData()
                        .let { actionNavigationRouter.resolveAction(it) }
                        .handle(
                                { it?.execute(activity) },
                                { activity.toast(it.getMessageWithFallback().resolve(activity)) },
                        )
            }
        }
    }

    /**
     * True only for non-empty strings starting with "http", case-sensitive, which also covers
     * https.
     */
    private fun String?.isUrlValid() = !isNullOrEmpty() && startsWith("http")
}
