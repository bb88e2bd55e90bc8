/*
 * Turns a DataResult of RemoteConfigInfo into list rows and passes them to the delegate-based list
 * adapter. Loading shows placeholder rows, success shows one row per config pair, and an error
 * shows a single error row. Each row's viewType picks its delegate from mappedDelegates.
 */
package cz.pridador.base.debug.adapter.remoteconfig

import androidx.recyclerview.widget.RecyclerView
import res.LayoutRes
import cz.pridador.base.debug.model.RemoteConfigInfo
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate

public class RemoteConfigAdapter : DelegateListAdapter<RemoteConfigItem<*>>() {

    val errorDelegate = ErrorItemAdapter()

    /**
     * The keys are ItemType ordinals, the same values RemoteConfigItem passes as viewType, so each
     * row type reaches its matching delegate.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, out Any>> =
        mapOf(
            RemoteConfigItem.ItemType.LOADING.ordinal to InflatingAdapter(LayoutRes.item_remote_config_loading),
            RemoteConfigItem.ItemType.ITEM.ordinal to RemoteConfigDelegate(),
            RemoteConfigItem.ItemType.ERROR.ordinal to errorDelegate,
        )

    fun submitState(state: DataResult<RemoteConfigInfo>) {
        when(state) {
            is DataResult.Loading -> List(5) { RemoteConfigItem.LoadingItem }

            is DataResult.Success -> {
                // Each pair becomes its own row, in the order remoteConfigList gives them.
                state.data.remoteConfigList.map { remoteConfigPair ->
                    RemoteConfigItem.PairItem(payload = remoteConfigPair)
                }
            }

            is DataResult.Error -> listOf(RemoteConfigItem.ErrorItem)

            else -> listOf()
        }.also(::submitItems)
    }
}
