/*
 * Shows each Server as a row with its name and URL, plus either its IP address or its debug
 * domain. It turns row taps and bottom-sheet menu actions into events on four shared flows.
 * onCreateViewHolder inflates the row, and onBindViewHolder passes the delegate's mutable flows
 * into ServerViewHolder.bind. bind sets the texts and wires listeners that tryEmit the bound
 * server. The menu view is built only when the menu button is tapped, so it always reflects the
 * server bound at that moment.
 */
package cz.pridador.base.debug.adapter.serverlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.debug.model.serverlist.ServerHeader
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.utils.ktx.showBottomSheet
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import resources.DebugStrings
import resources.IdRes
import resources.LayoutRes

class ServerDelegate : ItemDelegate<ServerDelegate.ServerViewHolder, Server> {

    /**
     * Having one extra buffer slot lets tryEmit succeed from a click listener without suspending
     * while a collector is busy. A second event before the first is collected makes tryEmit return
     * false, and that event is dropped. With no collectors, emitted values are not kept.
     */
    private val clickEvents = MutableSharedFlow<Server>(extraBufferCapacity = 1)
    private val portClickEvents = MutableSharedFlow<Server>(extraBufferCapacity = 1)
    private val ipAddressClickEvents = MutableSharedFlow<Server>(extraBufferCapacity = 1)
    private val connectorBranchHeaderEvents = MutableSharedFlow<ServerHeader>(extraBufferCapacity = 1)

    /**
     * Exposed as read-only Flow so only this delegate can emit, while the adapter's owner
     * collects.
     */
    val click: Flow<Server> = clickEvents
    val portClick: Flow<Server> = portClickEvents
    val ipAddressClick: Flow<Server> = ipAddressClickEvents
    val connectorBranchHeaderClick: Flow<ServerHeader> = connectorBranchHeaderEvents

    override fun onCreateViewHolder(parent: ViewGroup): ServerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_server, parent, false)
        return ServerViewHolder(view)
    }

    /**
     * Runs again for every recycled holder, and bind replaces the previous listeners on the same
     * views. A reused row therefore emits only its newly bound server.
     */
    override fun onBindViewHolder(holder: ServerViewHolder, data: Server) {
        holder.bind(
            server = data,
            click = clickEvents,
            ipAddressClick = ipAddressClickEvents,
            portClick = portClickEvents,
            connectorBranchHeaderClick = connectorBranchHeaderEvents
        )
    }

    class ServerViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewSizing {

        private val nameText: TextView = view.findViewById(IdRes.server_name_tv)
        private val urlText: TextView = view.findViewById(IdRes.server_url_tv)
        private val selectedDomainText: TextView = view.findViewById(IdRes.selected_domain_tv)
        private val ipAddressText: TextView = view.findViewById(IdRes.ip_address_tv)
        private val contextMenuButton: AppCompatImageButton = view.findViewById(IdRes.context_menu_ib)

        /**
         * Receives the delegate's flows rather than owning them, so every row feeds the same four
         * streams.
         */
        fun bind(
            server: Server,
            click: MutableSharedFlow<Server>,
            ipAddressClick: MutableSharedFlow<Server>,
            portClick: MutableSharedFlow<Server>,
            connectorBranchHeaderClick: MutableSharedFlow<ServerHeader>
        ) {
            nameText.text = server.displayName
            // A null ipAddress leaves the text null; the view is hidden below in that case.
            ipAddressText.text = server.ipAddress?.ipAddress
            urlText.text = server.serverConfig.url
            // Plain let, not ?.let, so a null debugDomain also reaches the check: null or "" both
            // show the no_debug_domain string.
            selectedDomainText.text = server.debugDomain?.debugDomain.let {
                if (it.isNullOrEmpty()) itemView.context.getString(DebugStrings.no_debug_domain) else it
            }
            // Exactly one of the two texts is visible, and both visibilities are set on every bind
            // because a recycled row keeps its previous state.
            if (server.ipAddress?.ipAddress.isNullOrEmpty()) {
                ipAddressText.visibility = View.GONE
                selectedDomainText.visibility = View.VISIBLE
            } else {
                ipAddressText.visibility = View.VISIBLE
                selectedDomainText.visibility = View.GONE
            }

            // A local function that captures server and the flows. showBottomSheet calls it with
            // the sheet's context and a dismiss callback, and each call inflates a fresh menu
            // view.
            fun createContextMenu(context: Context, dismissBehavior: () -> Unit): View {
                return View.inflate(context, LayoutRes.server_context_menu, null).apply {
                    findViewById<TextView>(IdRes.menu_title_tv).text = server.displayName
                    // Each action emits first, then dismisses the sheet through the supplied
                    // callback.
                    findViewById<TextView>(IdRes.ip_address_action_tv).setOnClickListener {
                        ipAddressClick.tryEmit(server)
                        dismissBehavior()
                    }
                    findViewById<TextView>(IdRes.port_action_tv).setOnClickListener {
                        portClick.tryEmit(server)
                        dismissBehavior()
                    }

                    // Reuses the server's current l5d-dtab value, empty if it has none
                    val serverHeader =
                        server.headers.headers.find { it.name == "l5d-dtab" }?.value.orEmpty().let {
                            // Built with the fixed name, the server's current value and two fixed
                            // strings; the connector action's label comes from this header's
                            // displayName.
                            Header(
                                "l5d-dtab",
                                it,
                                "Header - Connector Branch",
                                "/host/k2-system => /canary/k2-system/"
                            )
                        }
                    findViewById<TextView>(IdRes.connector_branch_action_tv).apply {
                        text = serverHeader.displayName
                        setOnClickListener {
                            // Pairs the server with the built header, so the collector receives
                            // both in one event.
                            connectorBranchHeaderClick.tryEmit(ServerHeader(server, serverHeader))
                            dismissBehavior()
                        }
                    }
                }
            }

            // Applied on every bind, and the 16 dp is converted through Dimension.getDp.
            contextMenuButton.expandViaTouchDelegate(Dimension.getDp(16))
            contextMenuButton.setOnClickListener {
                it.showBottomSheet { context, dismissBehavior -> createContextMenu(context, dismissBehavior) }
            }
            // A tap anywhere else on the row emits the server on click.
            itemView.setOnClickListener {
                click.tryEmit(server)
            }
        }
    }
}
