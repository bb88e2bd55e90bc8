/*
 * Runs logout inside a progress dialog, driven by an MVI view model. Each start sends an
 * initialization intent carrying the request code, and a returning result with that code sends a
 * disposal intent. Rendering watches the state for a one-shot message, shown as a toast, and for a
 * navigation command, run against the host activity when it can execute.
 */
package cz.pridador.base.identity.login.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.delegate.fragment.ProgressDialogFragment
import cz.pridador.base.identity.login.viewmodel.logout.LogoutCompatIntent
import cz.pridador.base.identity.login.viewmodel.logout.LogoutViewModel
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull

class LogoutFragment : MviFragment() {

    /**
     * Created on first use and kept by the provider under this fragment, so it survives
     * configuration changes.
     */
    override val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        )[LogoutViewModel::class.java]
    }

    companion object {

        // Request code passed to the view model and matched in onActivityResult
        private const val RC_LOGOUT = 1

        fun newInstance(): LogoutFragment {
            return LogoutFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ProgressDialogFragment.getProgressDialog(requireActivity()).create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any other request code only reach the superclass.
        if (requestCode == RC_LOGOUT) {
            viewModel.acceptIntents(
                scope = scopeStarted,
                flowOf(LogoutCompatIntent.OnViewDisposed)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the initialization intent is sent again each time the fragment
        // restarts.
        viewModel.acceptIntents(
            scope = scopeStarted,
            flowOf(LogoutCompatIntent.OnViewInitialized(RC_LOGOUT))
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state
            .mapNotNull { it.message.asEvent }
            .collectInScope(scope) { message ->
                toast(message.resolve(requireContext()))
            }

        viewModel.state
            .mapNotNull { state -> state.navCommand.takeIf { it.canExecute } }
            .collectInScope(scope) { navCommand ->
                navCommand.execute(requireActivity())
            }
    }
}
