/*
 * Hosts the SignalR log screen as a Compose fragment, binding it to SignalRLogViewModel and
 * supplying Clear as its initial intent.
 */
package cz.pridador.base.debug.fragment

import androidx.compose.runtime.Composable
import cz.pridador.base.debug.viewmodel.signalrlog.SignalRLogAction
import cz.pridador.base.debug.viewmodel.signalrlog.SignalRLogViewModel
import cz.pridador.base.debug.viewmodel.signalrlog.SignalRLogViewState
import cz.pridador.base.mvi.fragment.MviComposeFragment
import cz.pridador.base.mvi.fragment.MviFragment

class SignalRLogFragment : MviComposeFragment<SignalRLogAction, SignalRLogViewState>() {
    companion object {
        /**
         * Creates a fragment with no arguments.
         */
        fun newInstance() = SignalRLogFragment()
    }

    /**
     * Provided by MviFragment's delegate, keyed by the SignalRLogViewModel class.
     */
    override val viewModel: SignalRLogViewModel by MviFragment.ViewModelDelegate(SignalRLogViewModel::class, null)

    /**
     * Reuses the single lambda held by SignalRLogPreviews, read once when the fragment is
     * constructed.
     */
    override val content: @Composable (() -> Unit) = SignalRLogPreviews.signalRPreview

    /**
     * Each invocation returns the Clear action.
     */
    override val initialIntent: (() -> SignalRLogAction.Clear) = { SignalRLogAction.Clear }
}
