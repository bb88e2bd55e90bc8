/*
 * Shows a dialog that takes a `Form` handed over in a bundle extra and passes it to
 * `IdentifyShopperViewModel`, then reacts to the view model's state. On start, the form is decoded
 * and sent as an `OnViewLoaded` intent within `scopeStarted`, and only after that does rendering
 * begin. Error events become a toast and close the dialog, and navigation commands run against
 * this activity. The companion launcher encodes the form, forwards the caller's `paymentFlowType`,
 * and starts the dialog for result with request code 1875.
 */
package cz.pridador.base.paymentcard.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import serialization.config.BundleCodec
import serialization.config.BundleConfig
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.dialog.activity.BaseDialogActivity
import cz.pridador.base.ktx.finishWithFadeAnimation
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.paymentcard.R
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.IdentifyShopperIntent
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.IdentifyShopperViewModel
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class IdentifyShopperDialogActivity : BaseDialogActivity(), PaymentAware {

    /**
     * Lazy, so the provider and factory are built on first access and not during construction.
     */
    override val viewModel: IdentifyShopperViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get(IdentifyShopperViewModel::class.java)
    }

    override fun finish() {
        super.finish()
        // The outgoing dialog slides left, while 0 leaves the screen underneath without an enter
        // animation.
        overridePendingTransition(0, R.anim.slide_left_out)
    }

    override fun onStart() {
        super.onStart()
        // Fails with an exception if the "Form" extra is absent.
        val form: Form = requireNotNull(
            intent.getBundleExtra("Form")?.let {
                BundleCodec(BundleConfig).decodeFromBundle(it, Form::class, 0)
            }
        )
        // `onStart` runs on every start, so the view model gets `OnViewLoaded` again each time the
        // dialog returns to the foreground.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(IdentifyShopperIntent.OnViewLoaded(form)),
        )
        startRendering()
    }

    private fun startRendering() {
        val scopeStarted = scopeStarted
        // `mapNotNull` drops states without an error event, so only real errors toast and close.
        viewModel.state.mapNotNull { it.errorMessage.asEvent }.collectInScope(scopeStarted) {
            toast(it.resolve(this@IdentifyShopperDialogActivity))
            finishWithFadeAnimation()
        }

        viewModel.state.map { it.navCommand }.collectInScope(scopeStarted) {
            it.execute(this@IdentifyShopperDialogActivity)
        }
    }

    companion object {

        fun startActivity(activity: Activity, form: Form) {
            activity.startActivityForResult(
                Intent(activity, IdentifyShopperDialogActivity::class.java).apply {
                    // The "Form" key and `Form::class` must match the decoding in `onStart`.
                    putExtra("Form", BundleCodec(BundleConfig).encodeToBundle(form, Form::class))
                    // Uses 0 when the caller's intent carries no flow type.
                    putExtra(
                        "paymentFlowType",
                        activity.intent.getIntExtra("paymentFlowType", 0)
                    )
                },
                // Request code handled in NewPaymentCardActivity.onActivityResult
                1875
            )
            // Pairs with the slide-left exit in `finish`.
            activity.overridePendingTransition(R.anim.slide_right_in, 0)
        }
    }
}
