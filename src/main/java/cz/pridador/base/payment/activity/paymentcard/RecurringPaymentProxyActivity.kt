/*
 * Launches a proxy screen for recurring card payments that hosts RecurringPaymentProxyFragment and
 * passes its outcome back to the caller. Launcher.startActivity wraps the caller's Form in a
 * FormWrapper extra and starts this activity for result with code 1875. onCreate unwraps that form
 * for the fragment, and onActivityResult copies any result with code 1875 back to the caller and
 * finishes.
 */
package cz.pridador.base.payment.activity.paymentcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.form.model.data.FormWrapper
import cz.pridador.base.payment.R
import cz.pridador.base.payment.fragment.paymentcard.RecurringPaymentProxyFragment
import cz.pridador.base.utils.form.model.data.Form

/**
 * Entry point for recurring payment card processing.
 */
class RecurringPaymentProxyActivity : DelegateActivity(), PaymentAware {

    companion object Launcher {

        /**
         * The caller's onActivityResult gets the outcome under code 1875; the zero exit animation
         * leaves the outgoing screen unanimated while this one fades in.
         */
        fun startActivity(activity: Activity, form: Form) {
            val intent = Intent(activity, RecurringPaymentProxyActivity::class.java).apply {
                putExtra("FormWrapper", FormWrapper(form))
            }
            activity.startActivityForResult(intent, 1875)
            activity.overridePendingTransition(R.anim.fade_in, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                // A launch without the FormWrapper extra throws IllegalArgumentException inside
                // the commit.
                val form: Form = requireNotNull(intent?.getParcelableExtra<FormWrapper>("FormWrapper")?.form)
                add(RecurringPaymentProxyFragment.newInstance(form), "RecurringPaymentProxyFragment")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code used by startActivity
            1875 -> {
                // Result code and data pass through unchanged.
                setResult(resultCode, data)
                finish()
            }
        }
    }
}
