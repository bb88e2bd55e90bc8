/*
 * Shows a debug login menu in a RecyclerView and connects it to an MVI view model. onStart sends
 * the view model a Dismiss action together with button and reload clicks, each turned into a view
 * action. startRendering collects the state to redraw the menu, show toast events and run
 * navigation commands.
 */
package cz.pridador.base.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.debug.R
import cz.pridador.base.debug.model.LoginMenuItemTag
import cz.pridador.base.debug.viewmodel.debuglogin.DebugLoginViewAction
import cz.pridador.base.debug.viewmodel.debuglogin.DebugLoginViewModel
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.menu.adapter.MenuAdapter
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class DebugLoginFragment : MviFragment() {
    companion object {
        fun newInstance(): DebugLoginFragment {
            return DebugLoginFragment()
        }
    }

    override val viewModel: DebugLoginViewModel by MviFragment.ViewModelDelegate(DebugLoginViewModel::class, null)

    /**
     * Created once per fragment instance, so the same adapter and its click flows are reattached
     * to every view that onCreateView inflates.
     */
    private val menuAdapter = MenuAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_debug_login, container, false).apply {
            findViewById<RecyclerView>(R.id.recycler_view).apply {
                adapter = menuAdapter
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so each start sends a fresh Dismiss besides the click streams.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(DebugLoginViewAction.Dismiss),
            // The token button invalidates the access token, other buttons forward their own action
            menuAdapter.buttonDelegate.buttonClick.mapNotNull {
                if (it.tag == LoginMenuItemTag.INVALIDATE_ACCESS_TOKEN.name) {
                    DebugLoginViewAction.Retry
                } else if (it.onClicked != null) {
                    it.onClicked?.let { onClicked -> DebugLoginViewAction.OnItemClicked(onClicked) }
                } else {
                    // A button with neither the token tag nor an onClicked action sends no intent.
                    null
                }
            },
            menuAdapter.errorDelegate.onReloadClick.mapNotNull { DebugLoginViewAction.Refresh }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state.collectInScope(scope) {
            menuAdapter.submitState(it)
        }

        // A toast is shown only for states whose toastMsg yields a non-null event.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }

        // distinctUntilChanged stops the same command from running again when other state fields
        // change. flowOn moves only the upstream map and comparison onto the io dispatcher.
        viewModel.state.map { it.navCommand }.distinctUntilChanged().flowOn(DispatchersProvider.io).collectInScope(scope) {
            it.execute(requireActivity())
        }
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // The progress dialog delegate is added after the base delegates.
        return super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)
    }
}
