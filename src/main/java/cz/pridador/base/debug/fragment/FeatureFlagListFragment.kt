/*
 * Shows a debug list of feature flags in a RecyclerView, wired in MVI style: adapter events become
 * view model actions, and view model state is rendered back into the adapter. In onStart the view
 * model receives an initial Refresh, reload clicks from the error row and switch toggles.
 * startRendering pushes content state to the adapter and shows toast messages.
 */
package cz.pridador.base.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.debug.R
import cz.pridador.base.debug.adapter.featureflaglist.FeatureFlagListAdapter
import cz.pridador.base.debug.viewmodel.featureflaglist.FeatureFlagListAction
import cz.pridador.base.debug.viewmodel.featureflaglist.FeatureFlagListViewModel
import cz.pridador.base.delegate.fragment.FragmentDelegate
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

class FeatureFlagListFragment : MviFragment() {

    companion object {
        fun newInstance() = FeatureFlagListFragment()
    }

    override val viewModel: FeatureFlagListViewModel by MviFragment.ViewModelDelegate(FeatureFlagListViewModel::class, null)
    /**
     * Created once per fragment instance, so it outlives view recreation; onCreateView attaches it
     * to each new RecyclerView.
     */
    private val adapter = FeatureFlagListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_feature_flag_list, container, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The qualified reference is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@FeatureFlagListFragment.adapter
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so flowOf(Refresh) reloads the list each time the fragment starts
        // again.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(FeatureFlagListAction.Refresh),
            adapter.errorDelegate.onReloadClick.map { FeatureFlagListAction.Refresh },
            adapter.featureFlagItemDelegate.featureFlagSwitched.map {
                // The emitted pair carries the flag key first and the new switch state second.
                FeatureFlagListAction.OnFeatureFlagChanged(
                    key = it.first,
                    isChecked = it.second
                )
            }
        )
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) +
            MviProgressDialogDelegate(fragment = this, viewModel = viewModel)
    }

    override fun startRendering(scope: CoroutineScope) {
        // Only non-null event values reach toast, so a state without a message shows nothing.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireContext())) }
        // distinctUntilChanged skips resubmitting identical content when only other state fields,
        // such as the toast, change.
        viewModel.state
            .map { it.contentState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { adapter.submitState(it) }
    }
}
