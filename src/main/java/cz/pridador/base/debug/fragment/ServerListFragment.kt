package cz.pridador.base.debug.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.debug.adapter.serverlist.ServerListAdapter
import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.debug.viewmodel.serverlist.ServerListState
import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewModel
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.plusAll
import cz.pridador.base.utils.ktx.switches
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.resolve
import debug.DebugCountryDialogModel
import debug.DebugDomainDialogModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import resources.R

internal class ServerListFragment :
        MviFragment() {

    override val viewModel: ServerListViewModel by
        MviFragment.ViewModelDelegate(ServerListViewModel::class, null)

    private lateinit var recyclerView: RecyclerView
    private lateinit var userAgentWgetSC: SwitchCompat

    /**
     * Both shared models are scoped to the activity, so this fragment receives the events their
     * dialogs emit within the same activity. The lazy delegate defers requireActivity() until
     * first use in onStart, after the fragment is attached.
     */
    private val selectDebugCountrySharedViewModel: DebugCountryDialogModel by lazy {
        ViewModelProvider(requireActivity(), MultiViewModelFactory.create(viewModelFactory, this))
            .get(DebugCountryDialogModel::class.java)
    }

    private val selectDebugDomainSharedViewModel: DebugDomainDialogModel by lazy {
        ViewModelProvider(requireActivity(), MultiViewModelFactory.create(viewModelFactory, this))
            .get(DebugDomainDialogModel::class.java)
    }

    private lateinit var proxySC: SwitchCompat

    private lateinit var changeAllServersBtn: Button
    private lateinit var resetServersBtn: Button
    private lateinit var saveServersBtn: Button

    private val eventsDelegate = FragmentEventDelegate()

    /**
     * eventsDelegate is kept in a field because its events flow supplies the OnActivityResult
     * events filtered in onStart.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState).plusAll(
            MviProgressDialogDelegate(this, viewModel),
            eventsDelegate,
        )
    }

    /**
     * The adapter belongs to the fragment instance, so the delegate click flows collected in
     * onStart exist before any view is created.
     */
    private val serverListAdapter = ServerListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_server_list, container, false).also {
            recyclerView = it.findViewById<RecyclerView>(R.id.rvServerList).apply {
                adapter = serverListAdapter
            }
            userAgentWgetSC = it.findViewById(R.id.user_agent_wget_sc)
            proxySC = it.findViewById(R.id.proxy_sc)
            changeAllServersBtn = it.findViewById(R.id.change_all_servers_btn)
            resetServersBtn = it.findViewById(R.id.reset_servers_btn)
            saveServersBtn = it.findViewById(R.id.save_servers_btn)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, and flowOf emits once per call, so OnViewStarted is sent
        // again on each start, not once per view creation. All views read here were bound in
        // onCreateView, which runs before onStart.
        viewModel.acceptIntents(
            scope = scopeStarted,
            flows = arrayOf(
                flowOf(ServerListIntent.OnViewStarted),
                changeAllServersBtn.clicks().map { ServerListIntent.ChangeAllServerCountries },
                resetServersBtn.clicks().map { ServerListIntent.ResetServersToDefaults },
                saveServersBtn.clicks().map { ServerListIntent.SaveServerListChanges },
                userAgentWgetSC.switches().map(ServerListIntent::SetUserAgentWgetSimulation),
                proxySC.switches().map(ServerListIntent::SetUseBrightDataProxy),
                serverListAdapter.countryDelegate.click.map { country ->
                    ServerListIntent.ChangeServerCountry(country)
                },
                serverListAdapter.serverDelegate.click.map { server ->
                    ServerListIntent.EditServer(server)
                },
                serverListAdapter.serverDelegate.ipAddressClick.map { server ->
                    ServerListIntent.SelectIpAddress(server)
                },
                serverListAdapter.serverDelegate.portClick.map { server ->
                    ServerListIntent.SelectPortsList(server)
                },
                serverListAdapter.serverDelegate.connectorBranchHeaderClick.map { connectorBranchHeader ->
                    ServerListIntent.SelectConnectorBranch(connectorBranchHeader)
                },
                serverListAdapter.errorDelegate.onReloadClick.map {
                    // A reload from the error row is sent as RELOAD, so the view model can tell it
                    // apart from the initial load triggered by OnViewStarted.
                    ServerListIntent.LoadData(ServerListIntent.LoadIntentType.RELOAD)
                },
                selectDebugCountrySharedViewModel.events.map { event ->
                    ServerListIntent.FinishCountrySelection(event)
                },
                selectDebugDomainSharedViewModel.events.map { event ->
                    ServerListIntent.FinishDomainSelection(event)
                },
                eventsDelegate.events
                    .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                    // Only successful results of the three handled request codes pass
                    .filter { event ->
                        (event.requestCode == 123 ||
                                event.requestCode == 456 ||
                                event.requestCode == 789) &&
                                event.resultCode == Activity.RESULT_OK
                    }
                    .map { ServerListIntent.HandleVerification(it) },
            ),
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // Each state slice is deduplicated separately, so a state change in one field does not
        // rerun navigation, reset the switches or resubmit the list.
        viewModel.state.map { it.navCommand }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { it.execute(requireActivity()) }
        viewModel.state.map { it.proxy }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { result ->
                if (result is DataResult.Success) {
                    // Only a Success result moves the switch; while loading or on error it keeps
                    // its current position.
                    proxySC.isChecked = result.data
                }
            }
        viewModel.state.map { it.userAgentWgetSimulation }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { result ->
                if (result is DataResult.Success) {
                    userAgentWgetSC.isChecked = result.data
                }
            }
        // The whole serverList result is passed to the adapter, which renders its loading, error
        // and success states.
        viewModel.state.map { it.serverList }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { result ->
                serverListAdapter.submitState(result)
            }

        // Unlike the slices above, this is not deduplicated: every state emission with a non-null
        // toastMessage shows a toast.
        viewModel.state
            .mapNotNull { state -> state.toastMessage }
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }
    }

    companion object {
        fun newInstance(): ServerListFragment {
            return ServerListFragment()
        }
    }

}
