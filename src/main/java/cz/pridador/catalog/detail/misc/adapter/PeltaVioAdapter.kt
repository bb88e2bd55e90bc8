/*
 * Maps a DataResult of magazine content into list rows and passes them to the delegate adapter,
 * which chooses a delegate by each row's view type. Success gives a ranges row and then one row
 * per magazine. Loading gives a placeholder layout, Error gives a single error row, and Empty
 * gives no rows.
 */
package cz.pridador.catalog.detail.misc.adapter

import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVioContentState
import cz.pridador.catalog.detail.common.model.data.peltavio.Ranges
import cz.pridador.catalog.product.adapter.ProductAdapter

class PeltaVioAdapter : DelegateListAdapter<ListItem<*>>() {

    val errorDelegate = ErrorItemAdapter()
    val magazineDelegate = ProductAdapter()
    val rangeDelegate = MagazineRangeAdapter()

    /**
     * Keys must match the ViewType ordinals returned by ListItem.viewType; LOADING has no
     * delegate.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, out Any>> = mapOf(
        ListItem.ViewType.ERROR.ordinal to errorDelegate,
        ListItem.ViewType.MAGAZINE.ordinal to magazineDelegate,
        ListItem.ViewType.RANGE.ordinal to rangeDelegate
    )

    fun submitState(state: DataResult<PeltaVioContentState>) {
        val list = when (state) {
            is DataResult.Success -> {
                // For example, three magazines give four rows, with the ranges row first.
                listOf(ListItem.RangeItem(state.data.ranges)) + state.data.magazines.map { ListItem.MagazineItem(it) }
            }
            is DataResult.Loading -> {
                // Placeholders use the same kinds as Success, one ranges row with empty lists and
                // two null magazine rows, so isSame matches them when data arrives.
                listOf(
                    ListItem.RangeItem(Ranges(emptyList(), emptyList())),
                    ListItem.MagazineItem(null),
                    ListItem.MagazineItem(null)
                )
            }
            is DataResult.Error -> listOf(ListItem.ErrorItem)
            is DataResult.Empty -> emptyList()
        }
        submitItems(list)
    }
}
