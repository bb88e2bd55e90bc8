/*
 * Shows the remote config state in a list plus a status line. onCreateView attaches the adapter
 * and stores the two status views, onStart sends intents to the view model, and startRendering
 * collects its state and passes each new remoteConfigInfo to both the adapter and the status
 * views. The status views are lateinit and are read while rendering, so onCreateView must assign
 * them before any state is collected.
 */
package cz.pridador.base.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.debug.R
import cz.pridador.base.debug.adapter.remoteconfig.RemoteConfigAdapter
import cz.pridador.base.debug.viewmodel.remoteconfig.RemoteConfigIntent
import cz.pridador.base.debug.viewmodel.remoteconfig.RemoteConfigViewModel
import cz.pridador.base.debug.viewmodel.remoteconfig.RemoteConfigViewState
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RemoteConfigFragment : MviFragment() {

    companion object {
        fun newInstance(): RemoteConfigFragment {
            return RemoteConfigFragment()
        }
    }

    override val viewModel: RemoteConfigViewModel by MviFragment.ViewModelDelegate(RemoteConfigViewModel::class, null)
    /**
     * Created once per fragment instance, so each view created by onCreateView reuses this adapter
     * and its errorDelegate.
     */
    private val adapter = RemoteConfigAdapter()
    private lateinit var statusTV: TextView
    private lateinit var statusSFL: SkeletonFrameLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_remote_config, container, false)

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        statusTV = view.findViewById(R.id.status_tv)
        statusSFL = view.findViewById(R.id.status_sfl)

        return view
    }

    override fun onStart() {
        super.onStart()
        // A LoadIntent is sent on every start, so the config reloads each time the fragment
        // becomes visible; reload clicks from the adapter's error item are sent as
        // ResetIntent, which reloads every time.
        viewModel.acceptIntents(
                scopeStarted,
                flowOf(RemoteConfigIntent.LoadIntent),
                adapter.errorDelegate.onReloadClick
                    .map { RemoteConfigIntent.ResetIntent }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // Only changes to remoteConfigInfo reach the collector, because distinctUntilChanged drops
        // state emissions where that field is equal to the previous one. flowOn moves only the
        // upstream map and comparison to the IO dispatcher, not the collector block.
        viewModel.state
            .map { it.remoteConfigInfo }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { item ->
                adapter.submitState(item)
                // The adapter receives every result first; this block then toggles between the
                // skeleton (Loading) and the text view (any other result).
                when (item) {
                    is DataResult.Loading -> {
                        statusSFL.visibility = View.VISIBLE
                        statusTV.visibility = View.GONE
                    }
                    is DataResult.Success -> {
                        statusSFL.visibility = View.GONE
                        statusTV.visibility = View.VISIBLE
                        // requireContext throws if the fragment is not attached when a Success
                        // arrives.
                        statusTV.text = item.data.status.resolve(requireContext())
                    }
                    else -> {
                        statusSFL.visibility = View.GONE
                        statusTV.visibility = View.VISIBLE
                        // Clears any status text left over from an earlier Success.
                        statusTV.text = ""
                    }
                }
            }
    }
}
