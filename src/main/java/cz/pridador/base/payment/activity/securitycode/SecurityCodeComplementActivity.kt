/*
 * Shows SecurityCodeComplementDialogFragment over this activity for a Form handed in by the
 * caller, and passes any result back. Launcher.startActivity wraps the Form in a FormWrapper extra
 * and starts this activity for result with code 1875. Unlike RecurringPaymentProxyActivity,
 * onCreate reads the form on every creation, so a missing extra also fails after recreation.
 * onActivityResult copies a result with code 1875 to this activity's own result and finishes it.
 */
package cz.pridador.base.payment.activity.securitycode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.form.model.data.FormWrapper
import cz.pridador.base.payment.R
import cz.pridador.base.payment.fragment.securitycode.SecurityCodeComplementDialogFragment
import cz.pridador.base.utils.form.model.data.Form

/**
 * Entry point for credit card security code complement
 */
class SecurityCodeComplementActivity : DelegateActivity(), PaymentAware {

    companion object Launcher {
        /**
         * Uses the same request code as RecurringPaymentProxyActivity, so a caller that starts
         * both cannot tell their results apart by request code alone.
         */
        fun startActivity(activity: Activity, form: Form) {
            val intent = Intent(activity, SecurityCodeComplementActivity::class.java).apply {
                putExtra("FormWrapper", FormWrapper(form))
            }
            activity.startActivityForResult(intent, 1875)
            activity.overridePendingTransition(R.anim.fade_in, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is shown only on first creation; after recreation the fragment manager restores it. A missing
        // form throws "Form missing".
        val form = requireNotNull(intent?.getParcelableExtra<FormWrapper>("FormWrapper")?.form) { "Form missing" }
        if (savedInstanceState == null) SecurityCodeComplementDialogFragment.newInstance(form).show(supportFragmentManager, "SecurityCodeComplementDialogFragment")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code used by startActivity
            1875 -> {
                // The caller receives resultCode and data exactly as they arrived here.
                setResult(resultCode, data)
                finish()
            }
        }
    }
}
