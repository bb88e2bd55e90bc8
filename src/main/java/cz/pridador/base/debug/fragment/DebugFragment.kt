/*
 * Displays a debug menu in a RecyclerView and drives it through an MVI view model. When the
 * fragment starts, it sends the view model a start action together with the adapter's item-click
 * and reload-click streams. While rendering, it reads the view model's state three ways:
 * navigation commands, the full state for the adapter, and one-shot toast messages. One adapter
 * instance serves as both the source of clicks and the state renderer.
 */
package cz.pridador.base.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.debug.R
import cz.pridador.base.debug.viewmodel.debug.DebugViewAction
import cz.pridador.base.debug.viewmodel.debug.DebugViewModel
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.menu.adapter.MenuAdapter
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class DebugFragment : MviFragment() {

    companion object {
        fun newInstance() = DebugFragment()
    }

    override val viewModel: DebugViewModel by MviFragment.ViewModelDelegate(DebugViewModel::class, null)

    /**
     * Created once per fragment and attached to each newly inflated view, so click flows and
     * submitted state always refer to the same list.
     */
    private val adapter: MenuAdapter = MenuAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater
            .inflate(R.layout.fragment_debug, container, false)
            .apply {
                findViewById<RecyclerView>(R.id.recycler_view).apply {
                    adapter = this@DebugFragment.adapter
                }
            }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so OnStart is sent again each time the fragment becomes visible.
        // The reload click value is dropped and always becomes OnRefresh.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(DebugViewAction.OnStart),
            adapter.buttonDelegate.buttonClick
                .map { DebugViewAction.OnItemClicked(it) },
            adapter.errorDelegate.onReloadClick
                .mapNotNull { DebugViewAction.OnRefresh }
        )
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)

    override fun startRendering(scope: CoroutineScope): Unit = with(DispatchersProvider) {
        // Thanks to distinctUntilChanged, a navigation command runs only when it differs from the
        // previous one, so unrelated state updates do not repeat navigation.
        viewModel.state
            .map { it.navCommand }
            .distinctUntilChanged()
            .flowOn(IO)
            .collectInScope(scope) { it.execute(requireActivity()) }
        viewModel.state
            .collectInScope(scope) { viewState ->
                adapter.submitState(viewState)
            }
        // A toast appears only for non-null asEvent values, and its text is resolved against the
        // current context when shown.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }
    }
}
