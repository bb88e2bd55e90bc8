/*
 * Shows a progress dialog while it asks the Google Pay readiness use case once. It then dismisses
 * itself and reports the answer to its target fragment through onActivityResult, as RESULT_OK or
 * RESULT_CANCELED. The check starts only on first creation and runs in a main-dispatcher scope
 * that this fragment owns.
 */
package cz.pridador.base.payment.fragment.googlepay

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.delegate.fragment.ProgressDialogFragment
import cz.pridador.base.payment.di.PaymentComponent
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.mvi.processItem
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GooglePayIsReadyToPayFragment : DelegateActivity() {

    companion object {}

    /**
     * This scope belongs to the instance and is cancelled in onDestroy, which stops a check that
     * has not finished.
     */
    private val scope = CoroutineScope(DispatchersProvider.instance.main)

    @Inject lateinit var isReadyToPayGooglePayUseCase: IsReadyToPayGooglePayUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance is not destroyed on configuration changes, so the scope and the
        // running check survive a rotation and the result is still delivered.
        retainInstance = true
    }

    override fun inject() {
        val factory = getAppContext() as PaymentComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ProgressDialogFragment.getProgressDialog(requireActivity()).create()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A non-null bundle means the fragment was recreated, so the check is not started a second
        // time.
        if (savedInstanceState == null) {
            isReadyToPay()
        }
    }

    private fun isReadyToPay() {
        scope.launch {
            val isReadyToPay = isReadyToPayGooglePayUseCase.processItem(Unit).first()

            // The dialog is dismissed before the result is sent, and allowing state loss avoids a
            // failure if state was already saved. With no target fragment, no result is delivered.
            dismissAllowingStateLoss()
            targetFragment?.onActivityResult(targetRequestCode, if (isReadyToPay) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
