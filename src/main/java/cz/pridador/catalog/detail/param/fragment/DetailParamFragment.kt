/*
 * Shows a list of detail parameters driven by an MVI view model. In onStart, an initial action
 * carrying the parcelled params from the arguments is sent, along with clicks from the adapter.
 * startRendering collects the view model's state three ways: the first non-null content releases
 * the list's held-back scroll state, each content state goes to the adapter, and each navigation
 * command runs against the hosting activity. The list view is set up in onViewCreated, and its
 * adapter is detached in onDestroyView.
 */
package cz.pridador.catalog.detail.param.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import cz.pridador.catalog.detail.common.adapter.detailparam.ParamAdapter
import cz.pridador.catalog.detail.param.model.DetailParamParams
import cz.pridador.catalog.detail.param.viewmodel.DetailParamAction
import cz.pridador.catalog.detail.param.viewmodel.DetailParamViewModel
import hp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.parcelize.Parcelize

class DetailParamFragment : MviFragment() {

    private lateinit var recyclerView: DelayedSavedStateRecyclerView

    /**
     * Created lazily on first access, so prepareDelegates, startRendering and onStart all share
     * one instance from this fragment's ViewModelProvider.
     */
    override val viewModel: DetailParamViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(DetailParamViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.detail_param, container, false)

    override fun startRendering(scope: CoroutineScope) {
        // Releases the pending saved list state once the first content arrives
        viewModel.state
            .map { it.contentState.data }
            .filterNotNull()
            .take(1)
            .collectInScope(scope) { recyclerView.notifyPendingState() }

        viewModel.state
            .map { it.contentState }
            .collectInScope(scope) { adapter.submitState(it) }

        // Every emitted navigation command is executed against the current activity.
        viewModel.state
            .map { it.navCommand }
            .collectInScope(scope) { it.execute(requireActivity()) }
    }

    /**
     * Held by the fragment rather than the view, so it outlives each view instance and is
     * reattached on view recreation.
     */
    private val adapter = ParamAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is told to hold back its restored scroll state before it gets an adapter. The
        // first state emission with content in startRendering releases it, so the restore is
        // applied once items can be laid out.
        recyclerView = view.findViewById<DelayedSavedStateRecyclerView>(R.id.recycler).apply {
            waitForPendingState()
            layoutManager = LinearLayoutManager(context)
            adapter = this@DetailParamFragment.adapter
        }
    }

    override fun onDestroyView() {
        // Detaches the fragment-owned adapter so it holds no link to the view being destroyed.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun prepareDelegates(savedInstanceState: Bundle?) =
        super.prepareDelegates(savedInstanceState) +
                BaseToolbarDelegate(this, AndroidStringResource.fromInt(R.string.detail_param_title)) +
                MviProgressDialogDelegate(this, viewModel)

    override fun onStart() {
        super.onStart()
        // Intents are collected in scopeStarted. requireNotNull throws if the arguments lack
        // params, which happens when the fragment wasn't built by newInstance. A reload click from
        // the error row is sent as OnBackPressed.
        viewModel.acceptIntents(scopeStarted,
            flowOf(
                DetailParamAction.OnViewInitialized(
                    requireNotNull(arguments?.getParcelable<DetailParamParams>(PARAMS_KEY))
                )
            ),
            adapter.errorDelegate.onReloadClick.map { DetailParamAction.OnBackPressed },
            adapter.paramDelegate.urlClick.map { DetailParamAction.OnDescClicked(it) })
    }

    companion object {

        /**
         * Private, so outside callers go through DetailParamContent, which always stores params
         * under PARAMS_KEY.
         */
        private fun newInstance(params: DetailParamParams) = DetailParamFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PARAMS_KEY, params)
            }
        }
    }

    /**
     * Parcelable factory that carries the params and builds the fragment from them on demand.
     */
    @Parcelize
    class DetailParamContent(private val params: DetailParamParams) : FragmentContentFactory<DetailParamFragment>() {
        override fun newInstance() = DetailParamFragment.newInstance(params)
    }
}

/**
 * Shared key for writing the params in newInstance and reading them back in onStart.
 */
private const val PARAMS_KEY = "DetailParamParams"
