/*
 * A dialog-style activity that runs a payment step for a Form handed over by its caller under the
 * "FormWrapper" extra. Each onStart sends that form to the view model as OnViewLoaded, then
 * observes the view model's state for dismissal, navigation commands and one-off error messages.
 * Results of activities it launches come back through onActivityResult. Request code 1875 is
 * passed straight back to this activity's caller, and every other code goes to the view model as
 * OnActivityResult.
 */
package cz.pridador.base.payment.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.dialog.activity.BaseDialogActivity
import cz.pridador.base.form.model.data.FormWrapper
import cz.pridador.base.ktx.finishWithFadeAnimation
import cz.pridador.base.payment.viewmodel.googlepay.GooglePayProxyAction
import cz.pridador.base.payment.viewmodel.googlepay.GooglePayProxyViewModel
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import resources.AnimResources

class GooglePayProxyActivity : BaseDialogActivity(), PaymentAware {

    companion object {

        /**
         * The caller gets the outcome in its own onActivityResult under requestCode. Only an enter
         * animation is set, with 0 for the exit animation.
         */
        fun startActivityForResult(activity: Activity, form: Form, requestCode: Int) {
            val intent = Intent(activity, GooglePayProxyActivity::class.java)
            intent.putExtra("FormWrapper", FormWrapper(form))
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(AnimResources.enter, 0)
        }
    }

    /**
     * Created on first access through viewModel. ViewModelProvider scopes it to this activity, so
     * it survives configuration changes.
     */
    private val viewModelLazy: Lazy<GooglePayProxyViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(GooglePayProxyViewModel::class.java)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For 1875 the result is copied as this activity's own result, but the activity finishes
        // only on RESULT_OK. On any other result code it stays open.
        when (requestCode) {
            1875 -> {
                setResult(resultCode, data)
                if (resultCode == Activity.RESULT_OK) {
                    finishWithFadeAnimation()
                }
            }
            else -> viewModel.acceptIntents(scopeStarted, flowOf(GooglePayProxyAction.OnActivityResult(requestCode, resultCode, data)))
        }
    }

    override val viewModel: GooglePayProxyViewModel
        get() = viewModelLazy.value

    override fun onStart() {
        super.onStart()
        // onStart runs again when the activity returns to the foreground, for example after a
        // launched activity finishes, so OnViewLoaded is sent again each time. A missing extra
        // throws IllegalArgumentException.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                GooglePayProxyAction.OnViewLoaded(
                    intent?.getParcelableExtra<FormWrapper>("FormWrapper")?.form
                        ?: throw IllegalArgumentException("Required value was null.")
                )
            )
        )
        // distinctUntilChanged lets only changes of the flag through, so repeated states with
        // shouldDismiss true finish the activity once. flowOn moves the upstream mapping to the IO
        // dispatcher.
        viewModel.state
            .map { it.shouldDismiss }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scopeStarted) { shouldDismiss ->
                if (shouldDismiss) {
                    finishWithFadeAnimation()
                }
            }
        // There is no distinct filter, so the command is executed on every state emission,
        // including repeats of the same command.
        viewModel.state
            .map { it.navCommand }
            .collectInScope(scopeStarted) { navCommand ->
                navCommand.execute(this)
            }
        // mapNotNull drops emissions whose asEvent is null, so a toast appears only for non-null
        // values.
        viewModel.state
            .mapNotNull { it.errorMessage.asEvent }
            .collectInScope(scopeStarted) { errorMessage ->
                toast(errorMessage.resolve(this))
            }
    }
}
