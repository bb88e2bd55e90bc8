/*
 * Turns a DataResult<ServerList> into a flat list of ServerListItem rows and passes it to
 * submitItems. Each row's view type is an ItemType ordinal, which mappedDelegates maps to the
 * delegate that creates and binds it. The delegates are public so callers can collect
 * serverDelegate's event flows.
 */
package cz.pridador.base.debug.adapter.serverlist

import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.debug.model.ServerList
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import resources.LayoutRes

class ServerListAdapter : DelegateListAdapter<ServerListItem<*>>() {

    val errorDelegate = ErrorItemAdapter()
    val serverDelegate = ServerDelegate()
    val countryDelegate = CountryDelegate()

    /**
     * Keys must equal the viewType values in ServerListItem; both sides use ItemType ordinals, so
     * they stay in step.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, out Any>> = mapOf(
        ServerListItem.ItemType.LOADING.ordinal to InflatingAdapter(LayoutRes.item_loading),
        ServerListItem.ItemType.SERVER.ordinal to serverDelegate,
        ServerListItem.ItemType.COUNTRY.ordinal to countryDelegate,
        ServerListItem.ItemType.ERROR.ordinal to errorDelegate
    )

    /**
     * Loading yields two placeholder rows and Error a single row. Success puts the country row
     * first, so three servers give four rows. Any other state clears the list.
     */
    fun submitState(state: DataResult<ServerList>) {
        val newList = when (state) {
            is DataResult.Loading -> List(2) { ServerListItem.LoadingItem }
            is DataResult.Success -> {
                val countryItem = listOf(ServerListItem.CountryItem(state.data.country))
                val servers = state.data.servers.map { ServerListItem.ServerItem(it) }
                countryItem + servers
            }
            is DataResult.Error -> listOf(ServerListItem.ErrorItem)
            else -> emptyList()
        }
        submitItems(newList)
    }
}
