/*
 * A debug screen that shows a list of servers and lets the user change domains, IP addresses,
 * ports and headers, and toggle the proxy and user agent switches. In onStart, view clicks,
 * adapter item clicks, events from two activity-scoped dialog models and successful activity
 * results are all mapped to ServerListIntent values and passed to the view model together with
 * scopeStarted. startRendering collects separate slices of the view model state and pushes them
 * into the switches, the adapter, navigation and toasts. Views must be bound in onCreateView
 * before onStart reads them, and lastHeaderClick connects a header click to the result that
 * arrives later.
 */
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
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import resources.R
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormResultData
import cz.pridador.base.debug.model.serverlist.ServerHeader
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.utils.form.model.data.Value
import serialization.config.BundleCodec
import serialization.config.BundleConfig
import serialization.config.decodeFromBundle
import kotlin.reflect.typeOf

internal class ServerListFragment :
        MviFragment() {

    override val viewModel: ServerListViewModel by
        MviFragment.ViewModelDelegate(ServerListViewModel::class, null)

    private lateinit var recyclerView: RecyclerView
    private lateinit var userAgentWgetSC: SwitchCompat

    /**
     * The model is scoped to the activity through requireActivity(), so any other owner within the
     * same activity that asks for DebugCountryDialogModel gets this same instance. It is lazy, so
     * it is created on first access in onStart, when the activity is already attached.
     */
    private val selectDebugCountrySharedViewModel: DebugCountryDialogModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory.create(this))
            .get(DebugCountryDialogModel::class.java)
    }

    /**
     * This is scoped to the activity in the same way as the country model, so domain picks made
     * elsewhere in the activity reach this fragment through its events.
     */
    private val selectDebugDomainSharedViewModel: DebugDomainDialogModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory.create(this))
            .get(DebugDomainDialogModel::class.java)
    }

    private lateinit var proxySC: SwitchCompat

    private lateinit var changeAllServersBtn: Button
    private lateinit var resetServersBtn: Button
    private lateinit var saveServersBtn: Button

    /**
     * The same instance is registered in prepareDelegates and read in onStart, so activity results
     * received by the delegate show up in the events flow collected there.
     */
    private val eventsDelegate = FragmentEventDelegate()

    /**
     * This keeps the parent's delegates and appends the progress dialog delegate and the event
     * delegate to them.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState).plusAll(
            MviProgressDialogDelegate(this, viewModel),
            eventsDelegate,
        )
    }

    /**
     * The adapter is a field, so it outlives the view. onStart subscribes to its country and
     * server delegate click flows.
     */
    private val serverListAdapter = ServerListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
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

    /**
     * The header whose dialog was opened last; its result only carries the new value.
     */
    private var lastHeaderClick: ServerHeader? = null

    override fun onStart() {
        super.onStart()
        // All views read here were bound in onCreateView, which runs before onStart.
        viewModel.acceptIntents(
            scopeStarted,
            changeAllServersBtn.clicks().map { ServerListIntent.OnDomainResetClicked },
            resetServersBtn.clicks().map { ServerListIntent.OnResetAllServers },
            saveServersBtn.clicks().map { ServerListIntent.OnScreenStop },
            userAgentWgetSC.switches().map(ServerListIntent::OnUserAgentWgetChanged),
            proxySC.switches().map(ServerListIntent::OnProxyChanged),
            serverListAdapter.countryDelegate.click.map { ServerListIntent.OnUpdateCountries },
            serverListAdapter.serverDelegate.click.map { server ->
                ServerListIntent.OnChangeDomainClicked(server)
            },
            serverListAdapter.serverDelegate.ipAddressClick.map { server ->
                ServerListIntent.OnChangeIpAddressClicked(server, IP_ADDRESS_REQUEST_CODE)
            },
            serverListAdapter.serverDelegate.portClick.map { server ->
                ServerListIntent.OnChangePortClicked(server, PORT_REQUEST_CODE)
            },
            serverListAdapter.serverDelegate.connectorBranchHeaderClick.map { serverHeader ->
                lastHeaderClick = serverHeader
                // lastHeaderClick is set as a side effect while the click is mapped, so toIntent
                // can later pair the returned value with this header. A second header click made
                // before a result arrives replaces the first.
                ServerListIntent.OnChangeHeaderClicked(serverHeader.server, serverHeader.header, HEADER_REQUEST_CODE)
            },
            selectDebugCountrySharedViewModel.events.mapNotNull { event ->
                event.asEvent?.let { ServerListIntent.OnCountryChanged(it.id) }
            },
            selectDebugDomainSharedViewModel.events.mapNotNull { event ->
                event.asEvent?.let { selected ->
                    // A domain picked without a server applies to all servers.
                    selected.serverName?.let { ServerListIntent.OnDomainChanged(it, selected.domain) }
                        ?: ServerListIntent.OnDomainForAllServersChanged(selected.domain)
                }
            },
            eventsDelegate.events
                .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                // Only successful results of the three handled request codes pass
                .filter { event ->
                    (event.requestCode == IP_ADDRESS_REQUEST_CODE ||
                            event.requestCode == PORT_REQUEST_CODE ||
                            event.requestCode == HEADER_REQUEST_CODE) &&
                            event.resultCode == Activity.RESULT_OK
                }
                .mapNotNull { event -> event.toIntent() },
        )
    }

    /**
     * Reads the value the form dialog sent back; the dialog labels its field with the server's
     * display name.
     */
    private fun FragmentEventDelegate.Event.OnActivityResult.toIntent(): ServerListIntent? {
        // A missing intent, a missing "resultData" extra or null data ends in null, and the
        // mapNotNull in onStart then drops the result.
        val values = data?.getBundleExtra("resultData")
            ?.let { decodeFromBundle<DynamicFormResultData>(BundleCodec(BundleConfig), it, typeOf<DynamicFormResultData>(), 0) }
            ?.data ?: return null
        return when (requestCode) {
            // Only the first TextValue named "IpAddressPickerValue" counts. A null value yields no
            // intent, and a missing label becomes an empty server name.
            IP_ADDRESS_REQUEST_CODE -> values.filterIsInstance<Value.TextValue>()
                .firstOrNull { it.name == "IpAddressPickerValue" }
                ?.let { value -> value.value?.let { ServerListIntent.OnIpAddressChanged(value.label.orEmpty(), IpAddress(it)) } }
            // This works like the IP case, but it reads an IntegerValue named "PortPickerValue"
            // and wraps it in Port.
            PORT_REQUEST_CODE -> values.filterIsInstance<Value.IntegerValue>()
                .firstOrNull { it.name == "PortPickerValue" }
                ?.let { value -> value.value?.let { ServerListIntent.OnPortChanged(value.label.orEmpty(), Port(it)) } }
            // Without a recorded header click this gives null. The form field is matched by the
            // header's own name, the server name comes from the clicked header rather than the
            // label, and a null value is stored as an empty string.
            HEADER_REQUEST_CODE -> lastHeaderClick?.let { clicked ->
                values.filterIsInstance<Value.TextValue>()
                    .firstOrNull { it.name == clicked.header.name }
                    ?.let { value ->
                        ServerListIntent.OnHeaderChanged(
                            clicked.server.displayName,
                            clicked.header.copy(value = value.value.orEmpty()),
                        )
                    }
            }
            else -> null
        }
    }

    /**
     * Each slice is mapped and then passed through distinctUntilChanged, so a view is touched only
     * when its own slice changes. flowOn moves the upstream mapping to the IO dispatcher, while
     * the collection runs in the given scope.
     */
    override fun startRendering(scope: CoroutineScope) {
        viewModel.state.map { it.navCommand }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { it.execute(requireActivity()) }
        viewModel.state.map { it.proxyState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { result ->
                if (result is DataResult.Success) {
                    // Only a Success result sets the switch. Any other result leaves it in its
                    // current position.
                    proxySC.isChecked = result.data
                }
            }
        viewModel.state.map { it.userAgentWgetState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { result ->
                if (result is DataResult.Success) {
                    // Like the proxy switch, this switch keeps its position for any result that is
                    // not a Success.
                    userAgentWgetSC.isChecked = result.data
                }
            }
        // Unlike the switches, the whole result is handed to the adapter whatever its kind.
        viewModel.state.map { it.serverList }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { result ->
                serverListAdapter.submitState(result)
            }

        // Each message is shown once.
        viewModel.state
            .mapNotNull { state -> state.toastMsg.asEvent }
            .collectInScope(scope) {
                // The message resource is resolved against the current context before it is shown.
                toast(it.resolve(requireContext()))
            }
    }

    companion object {
        /**
         * The three codes are distinct, so the filter in onStart and the when in toIntent can tell
         * results apart. For example, a result with code 456 and RESULT_OK becomes a port change.
         */
        private const val IP_ADDRESS_REQUEST_CODE = 123
        private const val PORT_REQUEST_CODE = 456
        private const val HEADER_REQUEST_CODE = 789

        /**
         * This returns a fragment with no arguments, because the screen reads all of its data from
         * the view model.
         */
        fun newInstance(): ServerListFragment {
            return ServerListFragment()
        }
    }

}
