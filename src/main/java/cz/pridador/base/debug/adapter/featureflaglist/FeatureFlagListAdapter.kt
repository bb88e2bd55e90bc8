/*
 * Turns a loading, success or error result for the feature flag list into list items and hands
 * them to the base list adapter. Each view type maps to one of three delegates: a loading layout,
 * the flag row delegate or an error delegate. The flag and error delegates are public, so callers
 * can reach them, for example to collect toggles.
 */
package cz.pridador.base.debug.adapter.featureflaglist

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.debug.R
import cz.pridador.base.debug.adapter.remoteconfig.RemoteConfigItem
import cz.pridador.base.debug.model.FeatureFlag
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate

class FeatureFlagListAdapter : DelegateListAdapter<FeatureFlagListItem<*>>() {

    val errorDelegate = ErrorItemAdapter()

    val featureFlagItemDelegate = FeatureFlagItemDelegate()

    private val itemDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        RemoteConfigItem.ItemType.LOADING.ordinal to InflatingAdapter(R.layout.layout_feature_flag_item_loading),
        RemoteConfigItem.ItemType.ITEM.ordinal to featureFlagItemDelegate,
        RemoteConfigItem.ItemType.ERROR.ordinal to errorDelegate
    )

    override val mappedDelegates: Map<Int, ItemDelegate<*, *>>
        get() = itemDelegates

    fun submitState(state: DataResult<List<FeatureFlag>>) {
        when (state) {
            is DataResult.Loading -> {
                // While loading, the list shows two placeholder rows, so a list that was showing
                // flags is replaced by exactly two loading items.
                submitItems(ArrayList<FeatureFlagListItem<*>>(2).apply {
                    repeat(2) {
                        add(FeatureFlagListItem.LoadingItem)
                    }
                })
            }

            is DataResult.Success -> {
                // Each flag becomes one row in source order. An empty success gives an empty list,
                // not the error row.
                submitItems(state.data.map { data ->
                    FeatureFlagListItem.FeatureFlagItem(data)
                })
            }

            is DataResult.Error -> {
                submitItems(listOf(FeatureFlagListItem.ErrorItem))
            }

            else -> {
                // Any other result state clears the list.
                submitItems(emptyList())
            }
        }
    }
}
